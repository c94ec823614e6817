/*
 * Backs a multi-select grid of photos and videos, capped at maxNumber picks. Each tap goes through
 * onClick, which toggles the item's selected flag via canCheckItem and doCheck, records or drops
 * its adapter position in imageCheckArray, redraws the numbered cells and reports curCheckCount to
 * the CheckChangedListener. imageCheckArray keeps positions in the order they were picked, so it
 * drives both the 1-based badge numbers and the order of paths in getCheckPics. The selected
 * flags, curCheckCount and imageCheckArray change together, and clearAllImags and removeImgs reset
 * or shrink all three at once.
 */
package com.megvii.modcom.album.view.adapter;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.util.CommonUtils;
import app.album.model.MediaItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Formatter;
import java.util.List;
import java.util.Locale;

public class MultipleAlbumImageAdapter extends BaseAdapter1<MultipleAlbumImageAdapter.ImageViewHolder, MediaItem> {
    private int maxNumber;
    /**
     * Adapter positions of picked items, in pick order; an entry's index plus one is the number
     * shown on that cell. List.remove is always called on it with an int, so it removes by index,
     * not by value.
     */
    private List<Integer> imageCheckArray = new ArrayList<>();
    private CheckChangedListener checkChangedListener;
    /**
     * Running count of picks, raised and lowered in doCheck and removeImgs and compared against
     * maxNumber.
     */
    private int curCheckCount;

    public MultipleAlbumImageAdapter(Context context, int maxNumber) {
        super(context);
        this.maxNumber = maxNumber;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_multply_track_choose_pic;
    }

    @Override
    public void onBindViewHolder(ImageViewHolder holder, int position) {
        holder.showData(getItem(position));
    }

    public void setCheckChangedListener(CheckChangedListener checkChangedListener) {
        this.checkChangedListener = checkChangedListener;
    }

    public class ImageViewHolder extends BaseViewHolder<MediaItem> implements View.OnClickListener {
        private ImageView imageView;
        private ImageView checkIv;
        private TextView checkNumTv;
        private ImageView videoIv;
        private android.widget.LinearLayout ll_video_bottom;
        private android.widget.TextView tv_size;
        private android.widget.TextView tv_duration;

        public ImageViewHolder(View itemView) {
            super(mBaseAdapter, itemView);
            imageView = (ImageView) itemView.findViewById(R.id.imageView);
            checkIv = (ImageView) itemView.findViewById(R.id.checkIv);
            checkNumTv = (TextView) itemView.findViewById(R.id.checkNumTv);
            videoIv = (ImageView) itemView.findViewById(R.id.videoIv);
            ll_video_bottom = (LinearLayout) findViewById(R.id.ll_video_bottom);
            tv_size = (TextView) findViewById(R.id.tv_size);
            tv_duration = (TextView) findViewById(R.id.tv_duration);
            itemView.setOnClickListener(this);
        }


        @Override
        public void onClick(View v) {
            // The layout position serves both as the data index and as the value stored in
            // imageCheckArray.
            int position = getLayoutPosition();
            MediaItem item = getItem(position);
            doCheck(position, item);
            // Other picked cells are redrawn because dropping an entry renumbers every entry after
            // it. The clicked cell is redrawn on the next line, since once unpicked it is no
            // longer in the list.
            refreshCheckImageNum();
            showData(item);
            if(checkChangedListener != null) {
                checkChangedListener.onCheckedChanged(curCheckCount, maxNumber);
            }
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, position);
            }
        }

        private void doCheck(int position, MediaItem item) {
            boolean isChecked = false;
            // A new pick must pass canCheckItem, but dropping a pick is never refused. isChecked
            // records whether the state actually changed.
            if (!item.selected) {
                if (canCheckItem(item)){
                    item.selected = true;
                    imageCheckPush(position);
                    isChecked = true;
                }
            } else {
                item.selected = false;
                imageCheckPop(position);
                isChecked = true;
            }
            if (isChecked) {
                // One is added for a new pick and one taken away for a dropped pick, whether the
                // item is a video or not.
                int changeCount = item.selected ? 1 : -1;
                if(item.isVideo) {
                    curCheckCount += changeCount;
                } else {
                    curCheckCount += changeCount;
                }
            }
        }

        @Override
        public void showData(MediaItem item) {
            // The check mark is hidden in single-pick mode, when maxNumber is 1 or less.
            checkIv.setVisibility(maxNumber>1?View.VISIBLE:View.GONE);
            checkIv.setImageResource(item.selected?R.drawable.camera_btn_selected_nor:R.drawable.diy_btn_unselected_nor);
            if (item.selected){
                // The badge is the 1-based index of this position in pick order. After picking
                // positions 5 then 2, the cell at 2 shows "2", and it becomes "1" once 5 is
                // unpicked.
                for (int i = 0; i < imageCheckArray.size(); i++) {
                    if (imageCheckArray.get(i) == getLayoutPosition()){
                        checkNumTv.setText((i+1)+"");
                    }
                }
            } else {
                checkNumTv.setText("");
            }

            // Loads the thumbnail from the item's local file path through Glide.
            RequestManager requestManager = Glide.with(mContext);
            Uri uri = Uri.fromFile(new File(item.path));
            RequestBuilder<android.graphics.drawable.Drawable> request = requestManager.asDrawable();
            request = request.load(uri);
            request.into(imageView);
            videoIv.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
            ll_video_bottom.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
            if (item.isVideo) {
                tv_size.setText(item.getSizeMb() + "MB");
                // the formatted duration is cached on the item
                if (item.durationText == null) {
                    long duration = item.duration;
                    StringBuilder builder = new StringBuilder();
                    Formatter formatter = new Formatter(builder, Locale.getDefault());
                    // Splits milliseconds into parts. 3725000 ms gives 3725 s, which is 1 h, 2 min
                    // and 5 s, shown as "1:02:05"; 65000 ms has no hours and gives "01:05".
                    long totalSeconds = duration / 1000L;
                    long seconds = totalSeconds % 60L;
                    long minutes = totalSeconds / 60L % 60L;
                    long hours = totalSeconds / 3600L;
                    builder.setLength(0);
                    item.durationText = hours > 0L
                            ? formatter.format("%d:%02d:%02d", hours, minutes, seconds).toString()
                            : formatter.format("%02d:%02d", minutes, seconds).toString();
                }
                tv_duration.setText(item.durationText);
            }
        }
    }


    /**
     * The cap is checked first, so at the cap every pick is refused with a message chosen by media
     * type. Below the cap, videos whose getSizeMb exceeds 20 are refused as well.
     */
    private boolean canCheckItem(MediaItem item) {
        if(curCheckCount >= maxNumber) {
            if(item.isVideo) {
                CommonUtils.showToast(mContext, mContext.getString(R.string.found_most_9videos,maxNumber));
            } else {
                CommonUtils.showToast(mContext, mContext.getString(R.string.found_most_9images,maxNumber));
            }
            return false;
        }
        if(item.isVideo && item.getSizeMb() > 20) {
            CommonUtils.showToast(mContext, "请选择20MB以内的视频");
            return false;
        }
        return true;
    }

    /**
     * Removes only the first entry equal to position; an empty list or an absent position leaves
     * the list unchanged.
     */
    private void imageCheckPop(int position) {
        if (imageCheckArray.size()==0){
            return;
        }
        for (int i = 0; i < imageCheckArray.size(); i++) {
            int v = imageCheckArray.get(i);
            if (v == position){
                imageCheckArray.remove(i);
                break;
            }
        }

    }

    /**
     * Does nothing at the cap; canCheckItem already refuses picks there, so this is a second
     * guard.
     */
    private void imageCheckPush(int position) {
        if (imageCheckArray.size()>=maxNumber){
            return;
        }
        imageCheckArray.add(position);
    }

    /**
     * Notifies each picked cell with a payload naming the number view, so its badge is redrawn.
     */
    private void refreshCheckImageNum() {
        for (int i = 0; i < imageCheckArray.size(); i++) {
            notifyItemChanged(imageCheckArray.get(i),R.id.checkNumTv);
        }
    }

    public String getCheckPics(){
        StringBuffer sb = new StringBuffer();
        String imagePath = "";
        try{
            for (int i = 0; i < imageCheckArray.size(); i++) {
                int index =imageCheckArray.get(i);
                imagePath = mDataList.get(index).path;
                if (sb.length() == 0){
                    sb.append(imagePath);
                } else {
                    sb.append("@@");
                    sb.append(imagePath);
                }
            }
            imagePath = sb.toString();
        }catch (Exception e){
            imagePath = "";
        }
        return imagePath;
    }

    /**
     * Counts the selected flags over the whole data list rather than reading curCheckCount.
     */
    public int getCheckPicsCount(){
        int picCount = 0;
        for (MediaItem mediaItem : mDataList){
            if (mediaItem.selected){
                picCount++;
            }
        }
        return picCount;
    }

    public void clearAllImags() {
        // The order list, the items' checked flags and curCheckCount are all cleared.
        if (mDataList != null) {
            for (MediaItem item : mDataList) {
                item.selected = false;
            }
        }
        imageCheckArray.clear();
        curCheckCount = 0;
        notifyDataSetChanged();
    }

    private int getCheckCount() {
        if(mDataList == null) {
            return 0;
        }
        int checkCount = 0;
        for(MediaItem item : mDataList) {
            if(item.selected) {
                checkCount++;
            }
        }
        return checkCount;
    }

    /**
     * Reports the type of the first picked item only, so it needs at least one pick because it
     * reads entry 0 of imageCheckArray.
     */
    public boolean isVideo() {
        return mDataList != null && mDataList.get(imageCheckArray.get(0)).isVideo;
    }

    public interface CheckChangedListener {
        void onCheckedChanged(int curCount, int maxCount);
    }

    /**
     * Each string is an index into imageCheckArray, meaning a place in pick order, not an adapter
     * position.
     */
    public void removeImgs(String[] pos) {
        if (pos==null||pos.length==0){
            return;
        }
        int[] ints = new int[pos.length];
        for (int i = 0; i < pos.length; i++) {
            if (!TextUtils.isEmpty(pos[i])){
                ints[i] = Integer.valueOf(pos[i]);
            }
        }
        // Indexes are sorted ascending and then removed from the highest down, so earlier removals
        // do not shift the ones still waiting. With picks [5, 2, 7] and input "0", "2", index 2
        // (position 7) goes first, then index 0 (position 5), leaving [2].
        Arrays.sort(ints);
        for (int i = 0; i < ints.length; i++) {
            int index = ints.length-i-1;
            int pa = imageCheckArray.get(ints[index]);
            imageCheckArray.remove(ints[index]);
            MediaItem item = getItem(pa);
            item.selected = false;
            curCheckCount--;
            notifyItemChanged(pa,R.id.checkNumTv);
        }
        // The remaining cells are renumbered and the listener gets the new count, as after a tap.
        refreshCheckImageNum();
        if(checkChangedListener != null) {
            checkChangedListener.onCheckedChanged(curCheckCount, maxNumber);
        }
    }
}
