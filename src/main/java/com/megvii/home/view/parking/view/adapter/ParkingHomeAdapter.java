/*
 * Binds IconItem entries into rows that show an icon and a name, with no click handling of their
 * own.
 */
package com.megvii.home.view.parking.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import c.l.c.b.k.context.model.IconItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class ParkingHomeAdapter extends BaseAdapter1<ParkingHomeAdapter.ViewHolder, IconItem> {
    public ParkingHomeAdapter(Context context) {
        super(context);

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_parking_home_item;
    }

    public class ViewHolder extends BaseViewHolder<IconItem> {
        private ImageView imageView;
        private TextView nameTv;

        public ViewHolder(@NonNull View itemView) {
            super(ParkingHomeAdapter.this, itemView);
            imageView = (ImageView) findViewById(R.id.imageView);
            nameTv = (TextView) findViewById(R.id.nameTv);

        }

        @Override
        public void showData(IconItem data) {
            // getIconRes goes to setImageResource, so it must return a drawable resource id.
            imageView.setImageResource(data.getIconRes());
            nameTv.setText(data.getIconNames());

        }
    }
}
