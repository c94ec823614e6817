/*
 * Lists air-conditioner DeviceDetail entries with their on/off state, temperature, mode and wind
 * speed. A tap on a row's check image becomes a control request sent through
 * BuildingControlViewModel. The tap builds one DevicePropertyBody that repeats the device's
 * current wind speed, mode and temperature and carries the flipped switch value. The reply goes to
 * the view model's air-conditioner control LiveData, and this adapter does not change its own data
 * after a tap.
 */
package com.megvii.home.view.building.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.model.control.DevicePropertyBody;
import app.model.device2.DeviceDetail;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.building.viewmodel.BuildingControlViewModel;

import java.util.ArrayList;
import java.util.List;

public class BuildingControlAirConditionerAdapter extends BaseAdapter1<BuildingControlAirConditionerAdapter.ViewHolder, DeviceDetail> {
    /**
     * Shared with the screen; every row's tap sends its request through this one instance.
     */
    private BuildingControlViewModel viewModel;

    public BuildingControlAirConditionerAdapter(Context context, BuildingControlViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_airconditioner_item;
    }

    public class ViewHolder extends BaseViewHolder<DeviceDetail> implements View.OnClickListener {

        private TextView tv_name = findViewById(R.id.tv_name);
        private ImageView iv_airconditioner = findViewById(R.id.iv_airconditioner);
        private ImageView iv_check = findViewById(R.id.iv_check);
        private TextView tv_temperature = findViewById(R.id.tv_temperature);
        private TextView tv_model = findViewById(R.id.tv_model);
        private TextView tv_wind_speed = findViewById(R.id.tv_wind_speed);

        public ViewHolder(@NonNull View v) {
            super(BuildingControlAirConditionerAdapter.this.mBaseAdapter, v);
            // Only the check image is clickable, and the listener is attached once per holder
            // rather than on each bind.
            iv_check.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The position is read at tap time rather than captured in showData, because the same
            // holder is rebound to different items as the list scrolls.
            int layoutPosition = getLayoutPosition();
            DeviceDetail item = BuildingControlAirConditionerAdapter.this.getItem(layoutPosition);
            List<DevicePropertyBody> devicePropertyBodys = new ArrayList<>();
            DevicePropertyBody devicePropertyBody = new DevicePropertyBody();
            devicePropertyBody.deviceToken = item.getDeviceToken();
            devicePropertyBody.properties = new DevicePropertyBody.DeviceProperties();
            // Wind speed, mode and temperature are copied from the current item so the request
            // changes only the switch; a device that is on (isSt true) gets Switch 0 with its
            // other settings unchanged.
            devicePropertyBody.properties.windspeed = item.getFs();
            devicePropertyBody.properties.Module = item.getMs();
            // toggles the current switch state
            devicePropertyBody.properties.Switch = item.isSt() ? 0 : 1;
            devicePropertyBody.properties.Temperature = item.getWd();
            devicePropertyBodys.add(devicePropertyBody);
            // Sends a one-element list under the act "control".
            viewModel.airConditionerDeviceControl("control", devicePropertyBodys);
        }

        @Override
        public void showData(DeviceDetail deviceDetail) {
            tv_name.setText(deviceDetail.getDeviceShowName());
            // isSt picks the open or off image for both the check and the unit icon, so the two
            // always agree.
            iv_check.setBackgroundResource(deviceDetail.isSt() ? R.mipmap.building_check_open : R.mipmap.building_check_off);
            iv_airconditioner.setBackgroundResource(deviceDetail.isSt() ? R.mipmap.building_air_conditioner_open : R.mipmap.building_air_conditioner_off);
            // The temperature number is shown with a unit suffix appended as text.
            tv_temperature.setText(deviceDetail.getWd() + "度");
            tv_model.setText(deviceDetail.getMsTxt());
            tv_wind_speed.setText(deviceDetail.getFsTxt());
        }
    }
}
