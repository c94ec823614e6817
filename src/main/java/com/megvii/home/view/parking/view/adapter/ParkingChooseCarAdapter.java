/*
 * Lists cars with a check icon and tracks up to two chosen cars in two index-aligned lists: ids as
 * strings and plate numbers. A tap on the icon adds the car if it is not already chosen and drops
 * the oldest choice once there are more than two. The tap then redraws every row, so the icons
 * follow the lists. Tapping a chosen car again does not unselect it.
 */
package com.megvii.home.view.parking.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import home.parking.model.CarInfo;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

import java.util.ArrayList;
import java.util.List;

public class ParkingChooseCarAdapter extends BaseAdapter1<ParkingChooseCarAdapter.ViewHolder, CarInfo> {
    /**
     * Chosen car ids as strings; entry i here and entry i in chooseNoList refer to the same car.
     */
    private List<String> chooseList = new ArrayList<>();
    private List<String> chooseNoList = new ArrayList<>();


    public ParkingChooseCarAdapter(Context context) {
        super(context);
    }

    /**
     * Returns the live list rather than a copy, so callers see later taps, and any change they
     * make alters the adapter's selection.
     */
    public List<String> getChooseList() {
        return chooseList;
    }

    public List<String> getChooseNoList() {
        return chooseNoList;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_parking_vehicle_choose;
    }

    public class ViewHolder extends BaseViewHolder<CarInfo> implements View.OnClickListener {
        private TextView tv_parking_car_num;
        private TextView tv_parking_color;
        private TextView tv_parking_name;
        private TextView tv_parking_phone;
        private ImageView iv_check;

        public ViewHolder(@NonNull View itemView) {
            super(ParkingChooseCarAdapter.this, itemView);
            tv_parking_car_num = (TextView) findViewById(R.id.tv_parking_car_num);
            tv_parking_color = (TextView) findViewById(R.id.tv_parking_color);
            tv_parking_name = (TextView) findViewById(R.id.tv_parking_name);
            tv_parking_phone = (TextView) findViewById(R.id.tv_parking_phone);
            iv_check = (ImageView) findViewById(R.id.iv_check);
            iv_check.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.iv_check) {
                // Converting the id to a string makes it comparable with the stored strings
                // through contains.
                StringBuilder sb = new StringBuilder();
                String s = sb.append(mDataList.get(getLayoutPosition()).getId()).toString();
                if (!chooseList.contains(s)) {
                    chooseList.add(s);
                    chooseNoList.add(mDataList.get(getLayoutPosition()).getCarNum());
                    // at most two cars can be chosen; the oldest choice is dropped
                    if (chooseList.size() > 2) {
                        // Example: choosing A, B, then C gives [A, B, C]; removing index 0 from
                        // both lists leaves [B, C].
                        chooseList.remove(0);
                        chooseNoList.remove(0);
                    }
                }
                // Redraws every row, not just this one, so the dropped car's icon also switches
                // off.
                notifyDataChanged();
            }
        }

        @Override
        public void showData(CarInfo data) {
            tv_parking_car_num.setText(data.getCarNum());
            tv_parking_color.setText(data.getShowCarNumColor());
            tv_parking_name.setText(data.getUserName());
            tv_parking_phone.setText(data.getPhone());
            StringBuilder sb = new StringBuilder();
            // Uses the same string form of the id as onClick, read from the data list at this
            // row's position.
            if (chooseList.contains(sb.append(mDataList.get(getLayoutPosition()).getId()).toString())) {
                iv_check.setImageResource(R.mipmap.check_contacts_on);
            } else {
                iv_check.setImageResource(R.mipmap.check_contacts_in);
            }
        }
    }

}
