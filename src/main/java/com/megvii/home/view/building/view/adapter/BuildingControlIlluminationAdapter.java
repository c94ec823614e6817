/*
 * Lists lighting DeviceDetail entries as on/off rows and turns a tap on a row's switch image into
 * a single attribute update sent through BuildingControlViewModel. The request names the attribute
 * "sw" and identifies the device by its device code. The result is delivered through the view
 * model's device-control LiveData, and this adapter does not change its own data after a tap.
 */
package com.megvii.home.view.building.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.model.control.AttrValue;
import app.model.device2.DeviceDetail;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.building.viewmodel.BuildingControlViewModel;

import java.util.ArrayList;
import java.util.List;

public class BuildingControlIlluminationAdapter extends BaseAdapter1<BuildingControlIlluminationAdapter.ViewHolder, DeviceDetail> {
    /**
     * One shared view model receives the requests from every row.
     */
    private BuildingControlViewModel viewModel;

    public BuildingControlIlluminationAdapter(Context context, BuildingControlViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_illumination_item;
    }

    public class ViewHolder extends BaseViewHolder<DeviceDetail> implements View.OnClickListener {

        private TextView tv_name = findViewById(R.id.tv_name);
        private ImageView iv_lightBulb = findViewById(R.id.iv_lightBulb);
        private ImageView iv_switch = findViewById(R.id.iv_switch);

        public ViewHolder(@NonNull View v) {
            super(BuildingControlIlluminationAdapter.this.mBaseAdapter, v);
            // Only the switch image reacts to taps, and the listener is set once when the holder
            // is created.
            iv_switch.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is looked up at tap time because recycled holders are rebound to other
            // items.
            int layoutPosition = getLayoutPosition();
            DeviceDetail item = BuildingControlIlluminationAdapter.this.getItem(layoutPosition);
            AttrValue attrValue = new AttrValue();
            attrValue.attrName = "sw";
            // toggles the current light state
            attrValue.attrVal = item.isOpen() ? 0 : 1;
            // The device is addressed by its code here, while the air-conditioner request uses a
            // device token.
            attrValue.deviceCode = item.getDeviceCode();
            List<AttrValue> attrValues = new ArrayList<>();
            attrValues.add(attrValue);
            // The update is sent as a list holding just this one attribute.
            viewModel.deviceControlUpdate(attrValues);
        }

        @Override
        public void showData(DeviceDetail deviceDetail) {
            tv_name.setText(deviceDetail.getDeviceShowName());
            // Bulb and switch images are set together in both branches so a recycled row cannot
            // show a mismatched pair.
            if (deviceDetail.isOpen()) {
                iv_lightBulb.setBackgroundResource(R.mipmap.building_light_bulb_open);
                iv_switch.setBackgroundResource(R.mipmap.building_switch_open);
            } else {
                iv_lightBulb.setBackgroundResource(R.mipmap.building_light_bulb_off);
                iv_switch.setBackgroundResource(R.mipmap.building_switch_off);
            }
        }
    }
}
