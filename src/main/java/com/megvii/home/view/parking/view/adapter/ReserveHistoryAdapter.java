/*
 * Shows parking reservation history rows and lets an active reservation be cancelled through
 * ReserveHistoryViewModel by its book number. A book status of "0" decides the status text, its
 * colour and whether the cancel button shows.
 */
package com.megvii.home.view.parking.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.text.TextHelper;
import home.parking.model.VisitBookInfo;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.parking.viewmodel.ReserveHistoryViewModel;

public class ReserveHistoryAdapter extends BaseAdapter1<ReserveHistoryAdapter.ViewHolder, VisitBookInfo> {
    private ReserveHistoryViewModel viewModel;

    public ReserveHistoryAdapter(Context context, ReserveHistoryViewModel viewModel) {
        super(context);
        this.viewModel = viewModel;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_reserve_parking_item;
    }

    public class ViewHolder extends BaseViewHolder<VisitBookInfo> implements View.OnClickListener {

        private TextView tv_plate_number;
        private TextView tv_status;
        private TextView tv_start_time;
        private TextView tv_end_time;
        private TextView tv_num;
        private TextView tv_cancel;

        public ViewHolder(@NonNull View itemView) {
            super(ReserveHistoryAdapter.this.mBaseAdapter, itemView);
            tv_plate_number = (TextView) findViewById(R.id.tv_plate_number);
            tv_status = (TextView) findViewById(R.id.tv_status);
            tv_start_time = (TextView) findViewById(R.id.tv_start_time);
            tv_end_time = (TextView) findViewById(R.id.tv_end_time);
            tv_num = (TextView) findViewById(R.id.tv_num);
            tv_cancel = (TextView) findViewById(R.id.tv_cancel);
            tv_cancel.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.tv_cancel) {
                // The item is read by its layout position at click time.
                VisitBookInfo item = getItem(getLayoutPosition());
                // Cancels by the same book number the row shows after the space-number label.
                viewModel.reserveStateCancel(item.getBookNum());
            }
        }

        @Override
        public void showData(VisitBookInfo data) {
            tv_plate_number.setText(data.getPlateNumber());
            // Each time value and the number get a fixed label prefix built with TextHelper.
            tv_start_time.setText(TextHelper.newBuilder("预约时间：").append(data.getBookStartTime()).toString());
            tv_end_time.setText(TextHelper.newBuilder("预约过期时间：").append(data.getBookEndTime()).toString());
            tv_num.setText(TextHelper.newBuilder("预约车位号：").append(data.getBookNum()).toString());
            // Only the string "0" counts as active; any other value, including null, shows as
            // cancelled in grey with no cancel button.
            String statusStr = "0".equals(data.getBookStatus()) ? "预约成功" : "预约取消";
            int statusColor = "0".equals(data.getBookStatus()) ? R.color.color_09BB07 : R.color.color_B2B2B2;
            // Resolves the colour resource id to a colour value before applying it.
            tv_status.setTextColor(mContext.getResources().getColor(statusColor));
            tv_status.setText(statusStr);
            int cancelVisibility = "0".equals(data.getBookStatus()) ? View.VISIBLE : View.GONE;
            tv_cancel.setVisibility(cancelVisibility);
        }
    }


}
