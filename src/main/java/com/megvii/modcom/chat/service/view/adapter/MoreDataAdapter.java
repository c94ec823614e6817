/*
 * Shows MoreMenuItem entries. Each row inflates adapter_message_moredata, and ViewHolder binds the
 * item's image resource to iv_image and its name to tv_name.
 */
package com.megvii.modcom.chat.service.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.message.MoreMenuItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;

public class MoreDataAdapter extends BaseAdapter1<MoreDataAdapter.ViewHolder, MoreMenuItem> {

    public MoreDataAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_message_moredata;
    }

    public class ViewHolder extends BaseViewHolder<MoreMenuItem> {

        private ImageView iv_image;
        private TextView tv_name;

        /**
         * Both views are looked up once when the holder is created, so showData only replaces
         * content when a row is reused.
         */
        public ViewHolder(View itemView) {
            super(MoreDataAdapter.this, itemView);
            iv_image = findViewById(R.id.iv_image);
            tv_name = findViewById(R.id.tv_name);

        }

        @Override
        public void showData(MoreMenuItem data) {
            // img is used as a drawable resource id, not as a URL or a bitmap.
            iv_image.setImageResource(data.img);
            tv_name.setText(data.name);

        }


    }


}
