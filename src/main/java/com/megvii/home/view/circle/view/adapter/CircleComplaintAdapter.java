/*
 * Shows a plain list of strings, one TextView row each, using the adapter_circle_complaint layout;
 * it adds no click handling of its own.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class CircleComplaintAdapter extends BaseAdapter1<CircleComplaintAdapter.ViewHolder, String> {

    public CircleComplaintAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_complaint;
    }

    public class ViewHolder extends BaseViewHolder<String> {

        private TextView tv_name;

        public ViewHolder(View itemView) {
            super(CircleComplaintAdapter.this, itemView);
            tv_name = (TextView) findViewById(R.id.tv_name);
        }

        @Override
        public void showData(String data) {
            // Each string is shown unchanged in tv_name.
            tv_name.setText(data);
        }
    }
}
