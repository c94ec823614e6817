/*
 * Shows a list of image URLs, optionally forcing a fixed width or height on every row, and reports
 * taps on the image to the adapter's item click listener. The size fields are set once by the
 * constructors and applied to each row's layout params when it is bound.
 */
package com.megvii.modcom.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;

public class ImageAdapter extends BaseAdapter1<ImageAdapter.ViewHolder, String> {
    /**
     * A value of 0 or less leaves the layout's own width in place; the same holds for imageHeight.
     */
    private int imageWidth;
    private int imageHeight;

    public ImageAdapter(Context context) {
        // Height 0 means neither dimension is overridden, so rows keep the sizes from
        // adapter_image.
        this(context, 0);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_image;
    }

    public ImageAdapter(Context context, int imageHeight) {
        super(context);
        this.imageHeight = imageHeight;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The URL at this position goes straight to showData, which applies the size overrides and
        // starts the load.
        String item = getItem(position);
        holder.showData(item);
    }

    public ImageAdapter(Context context, int imageWidth, int imageHeight) {
        super(context);
        this.imageHeight = imageHeight;
        this.imageWidth = imageWidth;
    }

    public class ViewHolder extends BaseViewHolder<String> implements View.OnClickListener {
        public ImageView videoIv;
        public ImageView imageIv;

        public ViewHolder(View itemView) {
            super(mBaseAdapter, itemView);
            itemView.setOnClickListener(this);

            videoIv = findViewById(R.id.videoIv);
            imageIv = itemView.findViewById(R.id.imageIv);
            imageIv.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The row itself also has this listener, but only taps whose view id is imageIv are
            // forwarded, together with the holder's layout position.
            if (view.getId() == R.id.imageIv) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, getLayoutPosition());
                }
            }
        }

        @Override
        public void showData(String url) {
            // The existing layout params object is changed in place, so a row that was once sized
            // keeps that size unless a later bind sets it again.
            if (imageWidth > 0) {
                itemView.getLayoutParams().width = imageWidth;
            }

            if (imageHeight > 0){
                itemView.getLayoutParams().height = imageHeight;
            }
            // No default image is passed here (0), unlike the other adapters.
            CommonUtils.loadImage(mContext, url, imageIv, 0, false);
        }
    }
}
