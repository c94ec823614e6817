/*
 * Holds the list of files picked for upload and shows them in a grid with per-file progress and an
 * optional trailing add tile. The kind of the first entry decides the limit: 3 when it is a video,
 * 9 otherwise. The add tile occupies one extra row while the count is below that limit. Callers
 * add files with addList or addData, which recompute the limit, and report upload progress with
 * updateProgress, which matches entries by their local path. The delete button removes an entry
 * and then fires onDeleteDataCallback.
 */
package com.megvii.modcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.text.TextHelper;
import app.util.CommonUtils;
import app.util.StringUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.common.data.LocalFile;
import com.megvii.modcom.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 上传文件
 */
public class UploadFileAdapter extends BaseAdapter1<UploadFileAdapter.ViewHolder, LocalFile> {
    /**
     * The starting value stays in effect until the first add; after that maxCount() sets it to 3
     * or 9.
     */
    private int maxCount = 3;
    private int itemHeight;
    /**
     * When false, the grid shows only stored entries and no add tile.
     */
    private boolean showAdd;

    /**
     * Called with null after an entry has been deleted.
     */
    private SuccessCallback onDeleteDataCallback;

    public UploadFileAdapter(Context context, boolean showAdd) {
        super(context);
        this.showAdd = showAdd;
    }

    /**
     * The limit follows isVideoData(), which looks only at the first entry; the full rebind also
     * refreshes the add tile.
     */
    private void maxCount() {
        if (isVideoData()) {
            maxCount = 3;
        } else {
            maxCount = 9;
        }
        notifyDataSetChanged();
    }

    /**
     * Null or empty input is ignored. A path that exists as a local file becomes a local entry;
     * any other string is taken as an already-remote URL, with MP4 names passed in the third
     * constructor slot and all others in the second.
     */
    public void addList(List<String> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        List<LocalFile> localFileList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            String localFile = list.get(i);
            if (TextHelper.fileExists(localFile)) {
                localFileList.add(new LocalFile(localFile, null, null));
            } else {

                if (StringUtils.isMp4File(localFile)) {
                    localFileList.add(new LocalFile(null, null, localFile));
                } else {
                    localFileList.add(new LocalFile(null, localFile, null));
                }
            }
        }
        // Entries are appended to mDataList directly, and maxCount() afterwards both sets the
        // limit and refreshes the grid.
        mDataList.addAll(localFileList);
        maxCount();
    }

    public void caculateItemHeight(RecyclerView recyclerView, int spanCount, int space) {
        // Square-cell size: the total spacing is subtracted from the measured width and the rest
        // is split by the span count. Example: width 1000, span 3, space 10 gives (1000-30)/3 =
        // 323. Before the view is measured the result is 0 or less, and showData then leaves the
        // height alone.
        itemHeight = (int) ((recyclerView.getMeasuredWidth() - space * spanCount) / (spanCount * 1.0f));
        notifyDataSetChanged();
    }

    /**
     * 获取所有的图片
     */
    public List<String> getImages() {
        // Only entries with a non-empty frameUrl are included, so entries still waiting to upload
        // can be left out.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            String data = mDataList.get(i).frameUrl;
            if (!TextUtils.isEmpty(data)) {
                list.add(data);
            }
        }
        return list;
    }

    /**
     * 获取上传图片的数量
     */
    public int getImgCount() {
        // Counts stored entries only, so the add tile is never included.
        return isVideoData() ? 0 : super.getItemCount();
    }

    @Override
    public int getItemCount() {
        // Example: with 2 images and a limit of 9 this returns 3, the last row being the add tile;
        // with 9 images it returns 9 and no add tile is shown.
        if (!showAdd) {
            return super.getItemCount();
        }
        int count = super.getItemCount();
        if (count < maxCount) {
            return count + 1;
        }
        return count;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_upload_image_progress;
    }

    /**
     * 获取Video数量
     */
    public int getVideoCount() {
        // Counts the stored entries, which are all treated as videos whenever the first one is.
        return isVideoData() ? super.getItemCount() : 0;
    }

    /**
     * 获取所有视频
     */
    public List<String> getVideos() {
        // Gathers non-empty videoUrl values in list order.
        List<String> list = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            String data = mDataList.get(i).videoUrl;
            if (!TextUtils.isEmpty(data)) {
                list.add(data);
            }
        }
        return list;
    }

    /**
     * The add tile exists only while the count is below maxCount, and it is always the last
     * position.
     */
    public boolean isAdd(int position) {
        if (!showAdd) {
            return false;
        }
        int count = super.getItemCount();
        if (count < maxCount) {
            return position == getItemCount() - 1;
        }

        return false;
    }

    public boolean isUploadFinished() {
        // An empty list counts as finished.
        for (LocalFile file : mDataList) {
            if (!file.isUploaded()) {
                return false;
            }
        }
        return true;
    }

    public boolean isVideoData() {
        // An empty list reports false, which makes maxCount() choose the image limit of 9.
        if (mDataList == null || mDataList.size() == 0) {
            return false;
        }
        return mDataList.get(0).isMP4();
    }

    public void setOnDeleteDataCallback(SuccessCallback onDeleteDataCallback) {
        this.onDeleteDataCallback = onDeleteDataCallback;
    }

    /**
     * Only the first entry that is not yet uploaded and has a matching local path is updated.
     * Empty URLs and a ratio of 0 or less keep the stored values, so partial progress calls do not
     * clear URLs set earlier.
     */
    public void updateProgress(String localFile, int progress, String frameUrl, String videoUrl, float ratio) {
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (!mDataList.get(i).isUploaded() && mDataList.get(i).localFile.equals(localFile)) {
                    mDataList.get(i).uploadProgress = progress;
                    if (!TextUtils.isEmpty(frameUrl)) {
                        mDataList.get(i).frameUrl = frameUrl;
                    }
                    if (!TextUtils.isEmpty(videoUrl)) {
                        mDataList.get(i).videoUrl = videoUrl;
                    }
                    if (ratio > 0) {
                        mDataList.get(i).ratio = ratio;
                    }
                    // The list index can be used as the adapter position because the add tile,
                    // when present, always comes after every stored entry.
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }

    @Override
    public void addData(List<LocalFile> item) {
        // Both addData overloads recompute the limit after the base adds, so the add tile appears
        // or disappears as the count changes.
        super.addData(item);
        maxCount();
    }

    @Override
    public void addData(LocalFile item) {
        super.addData(item);
        maxCount();
    }

    public class ViewHolder extends BaseViewHolder<LocalFile> implements View.OnClickListener {
        public RelativeLayout rl_content;
        public ImageView imageIv;
        public ImageView delIv;
        public ImageView videoIv;
        public TextView tv_upload;

        public ViewHolder(View itemView) {
            super(mBaseAdapter, itemView);
            itemView.setOnClickListener(this);

            rl_content = findViewById(R.id.rl_content);
            imageIv = itemView.findViewById(R.id.imageIv);
            delIv = itemView.findViewById(R.id.delIv);
            videoIv = findViewById(R.id.videoIv);
            tv_upload = findViewById(R.id.tv_upload);
            imageIv.setOnClickListener(this);
            delIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // A tap on the image is reported to the item click listener; a tap on the delete
            // button removes that entry.
            int id = view.getId();
            if (id == R.id.imageIv) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, getLayoutPosition());
                }
            } else if (id == R.id.delIv) {
                // The entry is removed at the holder's layout position before the delete callback
                // fires, so the callback sees the list without it.
                UploadFileAdapter.this.removeData(getLayoutPosition());
                if (onDeleteDataCallback != null) {
                    onDeleteDataCallback.onSuccess(null);
                }
            }
        }

        @Override
        public void showData(LocalFile data) {
            // itemHeight is applied only once caculateItemHeight has given it a positive value.
            if (itemHeight > 0) {
                rl_content.getLayoutParams().height = itemHeight;
            }
            // The add tile shows the add icon and hides the delete button, the play marker and the
            // upload label.
            if (isAdd(getLayoutPosition())) {
                imageIv.setImageResource(R.mipmap.icon_pic_add);
                delIv.setVisibility(View.INVISIBLE);
                videoIv.setVisibility(View.GONE);
                tv_upload.setVisibility(View.GONE);
            } else {
                // The file from getFile() is loaded with no default image (0).
                CommonUtils.loadImage(mContext, data.getFile(), imageIv, 0, false);
                delIv.setVisibility(View.VISIBLE);
                videoIv.setVisibility(data.isMP4() ? View.VISIBLE : View.GONE);
                if (data.isUploaded()) {
                    tv_upload.setVisibility(View.GONE);
                } else {
                    tv_upload.setVisibility(View.VISIBLE);
                    // A progress of 0 shows the pending label; any other value shows the
                    // percentage, for example "上传中...45%".
                    if (data.uploadProgress == 0) {
                        tv_upload.setText("待上传");
                    } else {
                        tv_upload.setText(TextHelper.newBuilder("上传中...").append(data.uploadProgress).append("%").toString());
                    }
                }
            }
        }
    }
}
