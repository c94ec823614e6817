/*
 * Shows a list of standards as rows in which exactly one index is highlighted as selected.
 * getCheckedID returns the id at that index.
 */
package com.megvii.home.view.devicecheck.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.model.device.StandardItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class DeviceTypeAdapter extends BaseAdapter1<DeviceTypeAdapter.ViewHolder, StandardItem> {

    /**
     * Starts at 0, so the first row appears selected until setCheckIndex is called.
     */
    private int checkIndex;

    public DeviceTypeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId()
    {
        return R.layout.adapter_realty_device_type;
    }

    public void setCheckIndex(int index) {
        // A full rebind is needed so both the previously and newly selected rows repaint.
        checkIndex = index;
        notifyDataSetChanged();
    }

    public String getCheckedID() {
        // The index must lie within the list. With an empty list even the default 0 is out of
        // range.
        return mDataList.get(checkIndex).id;
    }

    public class ViewHolder extends BaseViewHolder<StandardItem> {
        private TextView tv_name;

        public ViewHolder(View view) {
            super(DeviceTypeAdapter.this, view);
            tv_name = findViewById(R.id.tv_name);
        }

        @Override
        public void showData(StandardItem t) {
            tv_name.setText(t.standardName);
            // The selected row gets a white background, and every other row gets color_F6F6F6.
            int color = checkIndex == getLayoutPosition() ? 0xFFFFFFFF : mContext.getResources().getColor(R.color.color_F6F6F6);
            itemView.setBackgroundColor(color);
        }
    }
}
