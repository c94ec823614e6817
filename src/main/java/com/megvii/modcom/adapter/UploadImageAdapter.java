/*
 * Shows picked image or video paths in a RecyclerView grid, keeping a literal "add" string in the
 * data list as a placeholder tile that is drawn as the add-picture button rather than as a file.
 * Each add or remove rebuilds the list so that the placeholder sits at the end and appears only
 * while there is room for more entries. The cell side length comes from caculateItemHeight and is
 * applied when each cell binds. The first entry decides whether the whole list counts as video,
 * and that choice drives both the size limit and the image and video counts.
 */
package com.megvii.modcom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.callback.SuccessCallback;
import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;

import java.util.ArrayList;
import java.util.List;

public class UploadImageAdapter extends BaseAdapter1<UploadImageAdapter.ViewHolder, String> {
    /**
     * Replaced by checkAddView with 3 for video data or 9 for image data, so the constructor value
     * only lasts until the first add.
     */
    private int maxCount;//限制条数
    private boolean showAdd;//是否显示添加按钮
    /**
     * Zero means not measured yet, and cells then keep their layout height.
     */
    private int itemHeight = 0;//每个item的边长
    private SuccessCallback onDeleteDataCallback;//图片删除回调

    public UploadImageAdapter(Context context) {
        this(context, 4, true);
    }

    public UploadImageAdapter(Context context, int maxCount, boolean showAdd) {
        super(context);
        this.maxCount = maxCount;
        this.showAdd = showAdd;
        // The placeholder starts alone in the list, so position 0 is the add tile until data
        // arrives.
        if (showAdd) {
            this.mDataList.add("add");
        }
    }

    /**
     * Must run after the RecyclerView has been measured, because an unmeasured width gives zero or
     * less and showData then ignores it. Example: width 1080, spanCount 4, padding 10 gives (1080
     * - 40) / 4 = 260 px, used as both width and height so cells are square.
     */
    public void caculateItemHeight(RecyclerView recyclerView, int spanCount, int padding) {
        //整个布局的宽度，减去横向间距，再减去横向两边的间距
        int width = (int) ((recyclerView.getMeasuredWidth() - spanCount * padding) / (spanCount * 1.0f));
        itemHeight = width;
        notifyDataSetChanged();
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_upload_image;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.showData(getItem(position));
    }

    @Override
    public void addData(String item) {
        this.mDataList.add(item);
        checkAddView();
    }

    @Override
    public void addData(List<String> list) {
        if (list != null) {
            this.mDataList.addAll(list);
            checkAddView();
        }
    }

    @Override
    public void removeData(String item) {
        this.mDataList.remove(item);
        //如果集合里面不包含add按钮，那么加上add按钮
        if (showAdd && !mDataList.contains("add")) {
            this.mDataList.add("add");
        }
        notifyDataSetChanged();
    }

    /**
     * True for the placeholder tile, so click handlers can open the picker instead of a preview.
     */
    public boolean isAdd(int position) {
        return getItem(position).equals("add");
    }

    /**
     * Removes the placeholder, recomputes the limit from the current data, and appends it again
     * only if real entries are below the limit, which keeps it last. Example with images: 8
     * entries get the add tile (9 cells), 9 entries get none.
     */
    private void checkAddView() {
        if (showAdd) {
            this.mDataList.remove("add");
            maxCount();
            //集合大小加上添加按钮数量,未达到最大数量时才添加
            if (mDataList.size() < maxCount)
                this.mDataList.add("add");
        }
        notifyDataSetChanged();
    }

    private void maxCount() {
        if (isVideoData()) {
            this.maxCount = 3;
        } else {
            this.maxCount = 9;
        }
    }

    /**
     * Returns a new list of real paths in display order, with the placeholder filtered out.
     */
    public List<String> getImages() {
        List<String> images = new ArrayList<>();
        for (int i = 0; i < mDataList.size(); i++) {
            String item = mDataList.get(i);
            if (item.equals("add")) continue;
            images.add(item);
        }
        return images;
    }

    public class ViewHolder extends BaseViewHolder<String> implements View.OnClickListener {
        public RelativeLayout rl_content;
        public ImageView imageIv;
        public ImageView delIv;
        public ImageView videoIv;

        public ViewHolder(View convertView) {
            super(mBaseAdapter, convertView);
            convertView.setOnClickListener(this);
            rl_content = (RelativeLayout) findViewById(R.id.rl_content);
            imageIv = (ImageView) convertView.findViewById(R.id.imageIv);
            delIv = (ImageView) convertView.findViewById(R.id.delIv);
            videoIv = (ImageView) findViewById(R.id.videoIv);

            imageIv.setOnClickListener(this);
            delIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            String item;
            int id = v.getId();
            if (id == R.id.imageIv) {
                if (mOnItemClickListener != null)
                    mOnItemClickListener.onItemClick(v, getLayoutPosition());
            } else if (id == R.id.delIv) {
                // The delete icon is invisible on the add tile, so this is normally a real path;
                // only the first equal path is removed.
                item = UploadImageAdapter.this.getItem(getLayoutPosition());
                removeData(item);
                if (onDeleteDataCallback != null)
                    onDeleteDataCallback.onSuccess(null);
            }
        }

        @Override
        public void showData(String path) {
            // Applied only once caculateItemHeight has produced a positive size.
            if (itemHeight > 0) {
                rl_content.getLayoutParams().height = itemHeight;
            }

            if (path.equals("add")) {
                imageIv.setImageResource(R.mipmap.icon_pic_add);
                delIv.setVisibility(View.INVISIBLE);
                videoIv.setVisibility(View.GONE);
            } else {
                CommonUtils.loadImage(mContext, path, imageIv, 0, false);
                delIv.setVisibility(View.VISIBLE);
                // The badge check ignores case, so both ".mp4" and ".MP4" show it.
                videoIv.setVisibility(path.toUpperCase().endsWith("MP4") ? View.VISIBLE : View.GONE);
            }
        }
    }

    public int getItImgCount() {
        // Every picked path is counted either as an image or as a video, depending on the first entry;
        // the other count is 0.
        return !isVideoData() ? getImages().size() : 0;
    }

    /**
     * Counts every real entry as video when the first entry is a video, otherwise returns 0.
     */
    public int getVideoCount() {
        return isVideoData() ? getImages().size() : 0;
    }

    public boolean isVideoData() {
        // When only the placeholder is present, "ADD" does not end in MP4, so this returns false.
        if (mDataList == null || mDataList.size() == 0) {
            return false;
        }
        return mDataList.get(0).toUpperCase().endsWith("MP4");
    }

    /**
     * 设置最大数量
     */
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        checkAddView();
    }

    public void setOnDeleteDataCallback(SuccessCallback onDeleteDataCallback) {
        this.onDeleteDataCallback = onDeleteDataCallback;
    }
}
