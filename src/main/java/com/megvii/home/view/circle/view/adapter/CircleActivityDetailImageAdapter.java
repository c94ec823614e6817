/*
 * Shows a list of image URL strings, one ImageView per row. Each ViewHolder looks up its image
 * view once at construction and loads the row's string into it on every bind.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class CircleActivityDetailImageAdapter extends BaseAdapter1<CircleActivityDetailImageAdapter.ViewHolder, String> {

    public CircleActivityDetailImageAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_activity_detail_image;
    }

    public class ViewHolder extends BaseViewHolder<String> {
        private ImageView iv_src;

        public ViewHolder(View itemView) {
            super(CircleActivityDetailImageAdapter.this, itemView);
            iv_src = (ImageView) itemView.findViewById(R.id.iv_src);
        }

        @Override
        public void showData(String data) {
            // The row's string is the image source, with album_img_default_nor passed as the
            // default image resource.
            CommonUtils.loadImage(mContext, data, iv_src, R.mipmap.album_img_default_nor, false);
        }
    }
}
