/*
 * Shows picked paths in a RecyclerView with a literal "add" string as a trailing placeholder tile
 * for picking more. Unlike the other upload adapter, the limit stays fixed at the constructor
 * value. Adds move the placeholder to the end and drop it once the real entries reach that limit;
 * any removal restores it. The view holder sends image taps to the inherited item click listener
 * and deletes its own entry when its delete icon is tapped.
 */
package com.megvii.modcom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;

import java.util.ArrayList;
import java.util.List;

public class UploadImageRightAdapter extends BaseAdapter1<UploadImageRightAdapter.ViewHolder, String> {
    /**
     * Maximum number of real entries; the placeholder is shown only while fewer than this are
     * present.
     */
    private int maxCount;//限制条数

    public UploadImageRightAdapter(Context context, int maxCount) {
        super(context);
        this.maxCount = maxCount;
        // The list always starts with the placeholder alone.
        this.mDataList.add("add");
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_upload_image_right;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.showData(getItem(position));
    }

    /**
     * The new item lands after the placeholder, so removing and re-appending it moves the tile
     * back to the end. Example with maxCount 3: [a, b, add] plus c gives [a, b, add, c], then [a,
     * b, c], and 3 is not below 3, so no add tile.
     */
    @Override
    public void addData(String item) {
        this.mDataList.add(item);

        this.mDataList.remove("add");
        if ((mDataList.size()) < maxCount)
            this.mDataList.add("add");
                notifyDataSetChanged();

    }

    @Override
    public void addData(List<String> list) {
        if (list != null) {
            this.mDataList.addAll(list);
            this.mDataList.remove("add");

            //集合大小加上添加按钮数量,未达到最大数量时才添加
            if (mDataList.size() < maxCount)
                this.mDataList.add("add");
                notifyDataSetChanged();

        }
    }

    /**
     * Any removal puts the list below the limit, so the placeholder is restored unconditionally.
     */
    @Override
    public void removeData(String item) {
        this.mDataList.remove(item);
        //如果集合里面不包含add按钮，那么加上add按钮
        if (!mDataList.contains("add")) {
            this.mDataList.add("add");
        }
        notifyDataSetChanged();
    }

    public boolean isAdd(int position) {
        return getItem(position).equals("add");
    }

    /**
     * Copy of the real paths in order, excluding the placeholder.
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
        public ImageView imageIv;
        public ImageView delIv,iv_video;

        public ViewHolder(View convertView) {
            super(mBaseAdapter, convertView);
            convertView.setOnClickListener(this);
            imageIv = (ImageView) convertView.findViewById(R.id.imageIv);
            delIv = (ImageView) convertView.findViewById(R.id.delIv);
            iv_video = (ImageView) convertView.findViewById(R.id.iv_video);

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
                // Deletion here notifies no outside callback; callers must read getImages again to
                // see the change.
                item = UploadImageRightAdapter.this.getItem(getLayoutPosition());
                removeData(item);
            }
        }

        @Override
        public void showData(String path) {
            if (path.equals("add")) {
                imageIv.setImageResource(R.mipmap.icon_pic_add);
                delIv.setVisibility(View.INVISIBLE);
            } else {
                CommonUtils.loadImage(mContext, path, imageIv, 0, false);
                delIv.setVisibility(View.VISIBLE);
            }
            // This suffix check is case-sensitive, so only lowercase "mp4" shows the video badge.
            if (path.endsWith("mp4")) {
                iv_video.setVisibility(View.VISIBLE);
            } else {
                iv_video.setVisibility(View.GONE);
            }
        }
    }

}
