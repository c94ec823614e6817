/*
 * Shows image and video thumbnails in one of two sizing modes. With a positive imageHeight every
 * row fills the parent's width at that height. Otherwise each row's size is derived from a base
 * width (a third of parentWidth, or dp_100) and the item's aspect rate, and the height is capped
 * at dp_240. The setters store a new height or parent width and rebind all rows, so they can be
 * called after data is set.
 */
package com.megvii.modcom.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.common.data.ResData;
import com.megvii.common.view.imageview.AutoSizeImageView;
import com.megvii.modcom.R;

public class ImageVideoAdapter extends BaseAdapter1<ImageVideoAdapter.ViewHolder, ResData> {
    /**
     * Zero means unknown, in which case showData falls back to dp_100 as the base width.
     */
    private int parentWidth;
    private int imageHeight;

    /**
     * A positive height selects the fixed-height, full-width mode in showData.
     */
    public ImageVideoAdapter(Context context, int imageHeight) {
        super(context);
        this.imageHeight = imageHeight;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_image;
    }

    public void setImageHeight(int imageHeight) {
        this.imageHeight = imageHeight;
        // Every row is rebound so that the mode switch or new height takes effect at once.
        notifyDataSetChanged();
    }

    public void setParentWidthAndSpace(int parentWidth) {
        // Only the width is stored; showData divides it by 3 to get the base item width.
        this.parentWidth = parentWidth;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The item at this position is passed directly to showData.
        ResData item = getItem(position);
        holder.showData(item);
    }

    public class ViewHolder extends BaseViewHolder<ResData> implements View.OnClickListener {
        public ImageView videoIv;
        public AutoSizeImageView imageIv;

        public ViewHolder(View itemView) {
            super(mBaseAdapter, itemView);
            itemView.setOnClickListener(this);

            videoIv = findViewById(R.id.videoIv);
            imageIv = (AutoSizeImageView) itemView.findViewById(R.id.imageIv);
            imageIv.setOnClickListener(this);
        }

        /**
         * Returns {width, height} in pixels; a rate of 0 or less is treated as 1. Video example:
         * width 100 gives 150 wide; a rate of 1 or more gives height 112 (150*3/4), a smaller rate
         * gives 200. Image example: width 100 with rate 2 gives 200 by 100; rate 0.6 gives 150 by
         * 250; rate 0.4 gives 100 by 250.
         */
        private int[] getItemWidth(int width, float rate, boolean isVideo) {
            if (rate <= 0) {
                rate = 1;
            }
            int[] array = new int[2];
            if (isVideo) {
                array[0] = (int) (width * 1.5f);
                if (rate >= 1) {
                    array[1] = (int) (array[0] * 3.0f / 4.0f);
                } else {
                    array[1] = (int) (array[0] * 4.0f / 3.0f);
                }
            } else {
                if (rate >= 1) {
                    array[0] = width * 2;
                } else if (rate >= 0.5f) {
                    array[0] = (int) (width * 1.5f);
                } else {
                    array[0] = width;
                }
                // Dividing the chosen width by the rate gives the height that keeps the image's
                // aspect, so rate is width over height.
                array[1] = (int) (array[0] / rate);
            }
            return array;
        }

        @Override
        public void onClick(View view) {
            // Only taps whose view id is imageIv reach the item click listener; other taps on the
            // row are ignored.
            if (view.getId() == R.id.imageIv) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(view, getLayoutPosition());
                }
            }
        }

        @Override
        public void showData(ResData data) {
            ImageView.ScaleType scaleType = ImageView.ScaleType.CENTER_CROP;
            // Fixed-height mode: the row and the image both span the parent's width at imageHeight
            // and are cropped to fill.
            if (imageHeight > 0) {
                itemView.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                itemView.getLayoutParams().height = imageHeight;

                imageIv.setScaleType(scaleType);
                imageIv.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                imageIv.getLayoutParams().height = imageHeight;

                imageIv.setTag(CommonUtils.getImageTag(data.imgUrl));
            } else {

                imageIv.setTag(CommonUtils.getImageTag(data.imgUrl));

                // Example: a parentWidth of 900 gives a base width of 300; without it the dp_100
                // size is used.
                int defaultWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_100);
                if (parentWidth > 0) {
                    defaultWidth = (int) ((float) parentWidth / 3.0f);
                }
                float rate = data.getRate(context);
                // A known rate on a still image lets the view stretch to fit, since the box
                // already matches the image's aspect; videos and items without a rate are cropped.
                if (rate > 0 && !data.isVideo()) {
                    scaleType = ImageView.ScaleType.FIT_XY;
                } else {
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                }
                int[] array = getItemWidth(defaultWidth, rate, data.isVideo());
                int maxHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_240);
                // When the height is cut to dp_240 the box no longer matches the aspect, so the
                // scale type goes back to CENTER_CROP to avoid distortion.
                if (array[1] > maxHeight) {
                    array[1] = maxHeight;
                    scaleType = ImageView.ScaleType.CENTER_CROP;
                }
                itemView.getLayoutParams().width = array[0];
                itemView.getLayoutParams().height = array[1];

                imageIv.getLayoutParams().width = array[0];
                imageIv.getLayoutParams().height = array[1];
                imageIv.setScaleType(scaleType);
            }
            // imgUrl is loaded first and videoUrl only when imgUrl is empty; if both are empty, no
            // load call is made.
            if (!TextUtils.isEmpty(data.imgUrl)) {
                CommonUtils.loadImage(mContext, data.imgUrl, imageIv, R.mipmap.album_img_default_nor, false);
            } else if (!TextUtils.isEmpty(data.videoUrl)) {
                CommonUtils.loadImage(mContext, data.videoUrl, imageIv, R.mipmap.album_img_default_nor, false);
            }

            // The play marker shows only for video items.
            videoIv.setVisibility(data.isVideo() ? View.VISIBLE : View.GONE);
        }
    }
}
