/*
 * Lists the user's appointment orders and drives the per-row action button. showData picks the
 * button label and visibility from the order status. onClick either starts a cancel through the
 * shared view model or opens the reserve screen for the same resource. The activity learns which
 * order was being cancelled through tempCancelId. It reads the id with getTempCancelId and then
 * calls synCanceledId, which updates the row and clears the id.
 */
package com.megvii.home.view.showroom.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.launcher.ARouter;
import app.appoint.model.AppointOrder;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.showroom.viewmodel.ShowRoomReserveViewModel;

public class ShowRoomReserveMyAdapter extends BaseAdapter1<ShowRoomReserveMyAdapter.ViewHolder, AppointOrder> {

    private ShowRoomReserveViewModel viewModel;

    public ShowRoomReserveMyAdapter(Context context, ShowRoomReserveViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_show_room_my_item;
    }

    /**
     * Holds the id of the order whose cancel request is in flight. A second cancel click before
     * the reply overwrites it, so only the latest order is synced.
     */
    private String tempCancelId;

    public class ViewHolder extends BaseViewHolder<AppointOrder> implements View.OnClickListener {

        private TextView tvMonth, tvMonthDay, tvShowroomName, tvStatus, tvResName, tvDetailAddress, tvName, tvPhone, tvTime, tvReserveAgain;

        public ViewHolder(@NonNull View itemView) {
            super(ShowRoomReserveMyAdapter.this, itemView);
            tvMonth = (TextView) findViewById(R.id.tv_month);
            tvMonthDay = (TextView) findViewById(R.id.tv_month_day);
            tvShowroomName = (TextView) findViewById(R.id.tv_showroom_name);
            tvStatus = (TextView) findViewById(R.id.tv_status);
            tvResName = (TextView) findViewById(R.id.tv_res_name);
            tvDetailAddress = (TextView) findViewById(R.id.tv_detail_address);
            tvName = (TextView) findViewById(R.id.tv_name);
            tvPhone = (TextView) findViewById(R.id.tv_phone);
            tvTime = (TextView) findViewById(R.id.tv_time);
            tvReserveAgain = (TextView) findViewById(R.id.tv_reserve_again);
            tvReserveAgain.setOnClickListener(this);
        }

        @Override
        public void showData(AppointOrder appointOrder) {
            // appointDate is split on "-", with part 1 shown as the month and part 2 as the day. A
            // value with fewer than three parts throws ArrayIndexOutOfBoundsException.
            tvMonth.setText(appointOrder.appointDate.split("-")[1] + "月");
            tvMonthDay.setText(appointOrder.appointDate.split("-")[2]);
            tvShowroomName.setText(appointOrder.resourceName);
            tvStatus.setText(appointOrder.getStatusName());
            tvResName.setText(appointOrder.resourceName);
            tvDetailAddress.setText(appointOrder.detailAddress);
            tvName.setText(appointOrder.commentator);
            tvPhone.setText(appointOrder.commentatorMobile);
            tvTime.setText(appointOrder.getTime());
            // Booked orders get a cancel label that is shown only when nowAppointCancelFlag is 1.
            // Every other status shows an always-visible reserve-again label. A null orderStatus
            // throws NullPointerException here.
            if (appointOrder.orderStatus.equals("already_appointment")) {
                if (appointOrder.nowAppointCancelFlag == 1) {
                    tvReserveAgain.setVisibility(View.VISIBLE);
                } else {
                    tvReserveAgain.setVisibility(View.GONE);
                }
                tvReserveAgain.setText("取消预约");
            } else {
                tvReserveAgain.setText("重新预约");
                tvReserveAgain.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's current position. The branch repeats the status
            // test from showData, so the action matches the label the user saw.
            AppointOrder appointOrder = ShowRoomReserveMyAdapter.this.getItem(getLayoutPosition());
            if (appointOrder.orderStatus.equals("already_appointment")) {
                tempCancelId = appointOrder.id;
                viewModel.cancelReserve(appointOrder.id);
            } else {
                ARouter.getInstance().build("/home/ShowRoomReserveActivity").withString("ext_id", appointOrder.resourceId).navigation(ShowRoomReserveMyAdapter.this.mContext);
            }
        }
    }

    public String getTempCancelId() {
        return tempCancelId;
    }

    /**
     * Finds the first row whose id equals tempCancelId, sets its status to "cancelled" and redraws
     * only that row, so showData switches it to reserve-again. The id is cleared only on a match,
     * and the method returns early when either the list or the id is null.
     */
    public void synCanceledId() {
        if (mDataList == null || tempCancelId == null) return;
        for (int i = 0; i < mDataList.size(); i++) {
            if (mDataList.get(i).id.equals(tempCancelId)) {
                mDataList.get(i).orderStatus = "cancelled";
                notifyItemChanged(i);
                tempCancelId = null;
                break;
            }
        }
    }
}
