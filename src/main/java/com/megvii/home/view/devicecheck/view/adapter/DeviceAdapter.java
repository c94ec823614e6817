/*
 * Shows a list of devices as rows with a name and a check icon, and lets the user tick rows on and
 * off. The tick state lives in each DeviceItem's isChecked flag rather than in the adapter. That
 * way the icon drawn by the holder and the ids gathered by getCheckedIds always read the same
 * source. Rows come from mDataList, which the base adapter holds.
 */
package com.megvii.home.view.devicecheck.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.device.DeviceItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

import java.util.ArrayList;
import java.util.List;

public class DeviceAdapter extends BaseAdapter1<DeviceAdapter.ViewHolder, DeviceItem> {
    public DeviceAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_realty_device;
    }

    /**
     * Walks mDataList in order and collects the deviceId of every item whose isChecked is true.
     * Nothing checked gives an empty list, and checking the second and fourth of five rows gives
     * their two ids in that order.
     */
    public List<String> getCheckedIds(){
        List<String> ids=new ArrayList<>();
        for(DeviceItem device:mDataList){
            if(device.isChecked){
                ids.add(device.deviceId);
            }
        }
        return ids;
    }

    public class ViewHolder extends BaseViewHolder<DeviceItem> implements View.OnClickListener {
        private TextView tv_name;
        private ImageView iv_check;
        /**
         * The item last bound by showData, so a click toggles whichever device this recycled
         * holder currently shows.
         */
        private DeviceItem curDevice;

        public ViewHolder(View view) {
            super(DeviceAdapter.this, view);
            tv_name = findViewById(R.id.tv_name);
            iv_check = findViewById(R.id.iv_check);
            // The whole row is the click target, not just the icon.
            view.setOnClickListener(this);
        }

        @Override
        public void showData(DeviceItem t) {
            curDevice = t;
            tv_name.setText(t.deviceName);
            iv_check.setImageResource(t.isChecked ? R.mipmap.check_contacts_on : R.mipmap.check_contacts_in);
        }

        @Override
        public void onClick(View v) {
            // Flips the flag on the model and redraws only this row's icon instead of notifying
            // the adapter. A later rebind through showData reads the same flag and shows the same
            // state.
            curDevice.isChecked = !curDevice.isChecked;
            iv_check.setImageResource(curDevice.isChecked ? R.mipmap.check_contacts_on : R.mipmap.check_contacts_in);

        }
    }
}
