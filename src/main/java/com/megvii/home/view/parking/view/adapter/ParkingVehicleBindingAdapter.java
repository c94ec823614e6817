/*
 * Lists bound vehicles with a select icon showing which car is the master, and turns taps into
 * confirmed view model calls. Tapping the icon or the master label asks to make that car the
 * master; tapping unbind asks to remove the binding. Each request opens a MessageDialog and calls
 * the view model only from the dialog's confirm callback, passing the row position.
 */
package com.megvii.home.view.parking.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.dialog2.MessageDialog;
import home.parking.model.CarInfo;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.parking.viewmodel.ParkingVehicleBindingViewModel;

public class ParkingVehicleBindingAdapter extends BaseAdapter1<ParkingVehicleBindingAdapter.ViewHolder, CarInfo> {
    private ParkingVehicleBindingViewModel viewModel;


    public ParkingVehicleBindingAdapter(Context context, ParkingVehicleBindingViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_parking_vehicle_binding_adapter;
    }

    /**
     * Returns without a dialog when the car is already the master, so repeated taps on the current
     * master do nothing. The confirm callback passes the position captured now, not the item.
     */
    public void updateMaster(int pos) {
        CarInfo item = getItem(pos);
        if (item.isMaster()) {
            return;
        }
        String mEnsureTopic = mContext.getResources().getString(com.megvii.home.R.string.parking_vehicle_binding_update_master_ensure_topic);
        MessageDialog.show(mContext, mEnsureTopic, "确定", str -> viewModel.updateMaster(pos));
    }

    /**
     * Unlike updateMaster, this does not check the item, so the master car can also be offered for
     * unbinding.
     */
    public void deleteParkingCarRelation(int pos) {
        String mEnsureTopic = mContext.getResources().getString(com.megvii.home.R.string.parking_vehicle_binding_unbind_ensure_topic);
        MessageDialog.show(mContext, mEnsureTopic, "确定", it -> viewModel.deleteParkingCarRelation(pos));
    }

    public class ViewHolder extends BaseViewHolder<CarInfo> implements View.OnClickListener {
        private TextView tv_parking_car_num;
        private TextView tv_parking_color;
        private TextView tv_parking_name;
        private TextView tv_parking_phone;

        private ImageView iv_select;
        private TextView tv_master;
        private TextView tv_unbind;



        public ViewHolder(@NonNull View itemView) {
            super(ParkingVehicleBindingAdapter.this, itemView);
            tv_parking_car_num = (TextView) findViewById(R.id.tv_parking_car_num);
            tv_parking_color = (TextView) findViewById(R.id.tv_parking_color);
            tv_parking_name = (TextView) findViewById(R.id.tv_parking_name);
            tv_parking_phone = (TextView) findViewById(R.id.tv_parking_phone);

            iv_select = (ImageView) findViewById(R.id.iv_select);
            tv_master = (TextView) findViewById(R.id.tv_master);
            tv_unbind = (TextView) findViewById(R.id.tv_unbind);

            iv_select.setOnClickListener(this);
            tv_master.setOnClickListener(this);
            tv_unbind.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The icon and the label lead to the same request.
            if (v.getId() == R.id.iv_select || v.getId() == R.id.tv_master) {
                updateMaster(getLayoutPosition());
            } else if (v.getId() == R.id.tv_unbind) {
                deleteParkingCarRelation(getLayoutPosition());
            }
        }

        @Override
        public void showData(CarInfo data) {
            tv_parking_car_num.setText(data.getCarNum());
            tv_parking_color.setText(data.getShowCarNumColor());
            tv_parking_name.setText(data.getUserName());
            tv_parking_phone.setText(data.getPhone());

            // The selected state marks the master car. It is set on every bind, so a recycled row
            // does not keep the previous car's state.
            iv_select.setSelected(data.isMaster());

        }
    }
}
