/*
 * Binds long-rent application records into list rows whose texts and action button depend on
 * whether LongRentViewModel reports the user as an auditor. Tapping the detail text opens the
 * detail screen with the record serialized to JSON. Tapping the action button sends a status
 * update for that record's id through the view model.
 */
package com.megvii.home.view.parking.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import home.parking.model.LongRentInfo;

import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.parking.viewmodel.LongRentViewModel;

public class LongRentListAdapter extends BaseAdapter1<LongRentListAdapter.ViewHolder, LongRentInfo> {
    /**
     * Consulted on each bind and each click for the user's role, and receives the update calls.
     */
    private LongRentViewModel viewModel;

    public LongRentListAdapter(Context context, LongRentViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_parking_long_rent_item;
    }

    public class ViewHolder extends BaseViewHolder<LongRentInfo> implements View.OnClickListener {
        private TextView tv_name;
        private TextView tv_phone;
        private TextView tv_status;
        private TextView tv_company_name;
        private TextView tv_date;
        private TextView tv_create_date;
        private TextView tv_detail;
        private TextView tv_cancel;

        public ViewHolder(@NonNull View itemView) {
            super(LongRentListAdapter.this.mBaseAdapter, itemView);
            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_phone = (TextView) findViewById(R.id.tv_phone);
            tv_status = (TextView) findViewById(R.id.tv_status);
            tv_company_name = (TextView) findViewById(R.id.tv_company_name);
            tv_date = (TextView) findViewById(R.id.tv_date);
            tv_create_date = (TextView) findViewById(R.id.tv_create_date);
            tv_detail = (TextView) findViewById(R.id.tv_detail);
            tv_cancel = (TextView) findViewById(R.id.tv_cancel);

            tv_detail.setOnClickListener(this);
            tv_cancel.setOnClickListener(this);
        }

        @Override
        public void showData(LongRentInfo data) {
            tv_name.setText(data.getApplyUserName());
            tv_status.setText(data.getShowStatus());
            tv_company_name.setText(data.getCompany());
            tv_create_date.setText(data.getCreateTime());

            // The action button appears only for status 0; rows with any other status have no
            // action.
            int cancelVisibility = data.getStatus() == 0 ? View.VISIBLE : View.GONE;
            tv_cancel.setVisibility(cancelVisibility);
            // For auditors, the phone and date columns show the code and the phone, and the button
            // reads "审批". Otherwise they show the phone and the end date, and the button reads
            // "取消".
            if (viewModel.isAuditor()) {
                tv_phone.setText(data.getCode());
                tv_date.setText(data.getPhone());
                tv_cancel.setText("审批");
            } else {
                tv_phone.setText(data.getPhone());
                tv_date.setText(data.getShowEndDt());
                tv_cancel.setText("取消");
            }
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_detail) {
                // Passes the user type and the clicked item as JSON, and starts the screen for a
                // result with request code 100. mContext must be an Activity for the cast to
                // succeed.
                ARouter.getInstance().build("/home/LongRentDetailActivity")
                        .withInt("long_rent_user_type", viewModel.getUserType())
                        .withString("ext_detail", CommonUtils.toJsonString(getItem(getLayoutPosition())))
                        .navigation((Activity) mContext, 100);
            } else if (v.getId() == R.id.tv_cancel) {
                // The item is looked up by its current layout position at click time, not captured
                // at bind time.
                int id = getItem(getLayoutPosition()).getId();
                // Auditors send "1" and other users send "3" for the same record id.
                if (viewModel.isAuditor()) {
                    viewModel.parkingSpaceApplyUpdate(String.valueOf(id), "1");
                } else {
                    viewModel.parkingSpaceApplyUpdate(String.valueOf(id), "3");

                }
            }
        }
    }


}
