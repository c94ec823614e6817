/*
 * Lists nearby addresses, binding each NearAddress's name and detailed address to the two text
 * views of the adapter_circle_near_address row. The holder adds no click listener of its own.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.NearAddress;

public class CircleNearAddressAdapter extends BaseAdapter1<CircleNearAddressAdapter.ViewHolder, NearAddress> {

    public CircleNearAddressAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_near_address;
    }

    public class ViewHolder extends BaseViewHolder<NearAddress> {

        private TextView iv_name;
        private TextView iv_detail_location;

        public ViewHolder(@NonNull View itemView) {
            super(CircleNearAddressAdapter.this, itemView);

            iv_name = (TextView) findViewById(R.id.iv_name);
            iv_detail_location = (TextView) findViewById(R.id.iv_detail_location);
        }

        @Override
        public void showData(NearAddress data) {
            // Both fields are set on every bind, so a reused row never keeps an earlier address's
            // text.
            iv_name.setText(data.addressName);
            iv_detail_location.setText(data.detailAddress);
        }
    }
}
