/*
 * Binds showroom resources into the rows of the home list. Each ViewHolder looks up its image and
 * three text views once, when it is created. showData then fills those views for every bound
 * ResourceDetail: the first image (with a default placeholder), the name, the detail address and a
 * time span taken from the model.
 */
package com.megvii.home.view.showroom.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.appoint.model.ResourceDetail;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class ShowRoomReserveHomeAdapter extends BaseAdapter1<ShowRoomReserveHomeAdapter.ViewHolder, ResourceDetail> {

    public ShowRoomReserveHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_show_room_home_item;
    }

    /**
     * The views are found once per holder and reused on every rebind, so showData only sets
     * content.
     */
    public class ViewHolder extends BaseViewHolder<ResourceDetail> {

        private ImageView iv_snapshot;
        private TextView tv_name;
        private TextView tv_location;
        private TextView tv_time;

        public ViewHolder(@NonNull View itemView) {
            super(ShowRoomReserveHomeAdapter.this, itemView);
            iv_snapshot = (ImageView) findViewById(R.id.iv_snapshot);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_location = (TextView) findViewById(R.id.tv_location);
            tv_time = (TextView) findViewById(R.id.tv_time);
        }

        @Override
        public void showData(ResourceDetail model) {
            // Uses album_img_default_nor as the placeholder when the image URL is missing or still
            // loading.
            CommonUtils.loadImage(ShowRoomReserveHomeAdapter.this.mContext, model.firstImageUrl, iv_snapshot, R.mipmap.album_img_default_nor, false);
            tv_name.setText(model.resourceName);
            tv_location.setText(model.detailAddress);
            // The displayed time is whatever getBetweenDate formats from the resource, not a raw
            // field.
            tv_time.setText(model.getBetweenDate());
        }
    }

}
