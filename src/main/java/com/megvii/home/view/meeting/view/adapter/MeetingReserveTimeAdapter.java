/*
 * Shows bookable time slots as text cells styled by each slot's state code, and turns a selected
 * index range back into the matching slots. showData resets the cell to a plain look before
 * applying a state style, because holders are reused and an earlier slot's background or alpha
 * would otherwise remain. getSelectTime reads the adapter's mDataList by position.
 */
package com.megvii.home.view.meeting.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import c.l.c.b.k.context.model.MeetingTimeSlot;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

import java.util.ArrayList;
import java.util.List;

public class MeetingReserveTimeAdapter extends BaseAdapter1<MeetingReserveTimeAdapter.ViewHolder, MeetingTimeSlot> {

    public MeetingReserveTimeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_meeting_reserve_time_item;
    }


    public class ViewHolder extends BaseViewHolder<MeetingTimeSlot> {

        private TextView tv_meeting_time = (TextView) findViewById(R.id.tv_meeting_time);

        public ViewHolder(@NonNull View itemView) {
            super(MeetingReserveTimeAdapter.this, itemView);
        }

        @Override
        public void showData(MeetingTimeSlot data) {
            tv_meeting_time.setText(data.getTime());
            // Baseline look for every bind: gray text, no background, full opacity. The switch
            // below only overrides it.
            tv_meeting_time.setTextColor(itemView.getResources().getColor(R.color.color_63696D));
            tv_meeting_time.setBackground(null);
            tv_meeting_time.setAlpha(1f);
            // States 2 and 4 share the solid blue style, 3 uses that blue at 0.49 alpha, 1 uses a
            // light gray background, and 5 uses lighter gray text with no background. Any other
            // code keeps the baseline.
            switch (data.getState()) {
                case 1:
                    tv_meeting_time.setTextColor(itemView.getResources().getColor(R.color.color_63696D));
                    tv_meeting_time.setBackground(itemView.getResources().getDrawable(R.drawable.shape_gray_light_4));
                    break;
                case 2:
                case 4:
                    tv_meeting_time.setTextColor(itemView.getResources().getColor(R.color.white));
                    tv_meeting_time.setBackground(itemView.getResources().getDrawable(R.drawable.shape_blue_light_4));
                    break;
                case 3:
                    tv_meeting_time.setTextColor(itemView.getResources().getColor(R.color.white));
                    tv_meeting_time.setBackground(itemView.getResources().getDrawable(R.drawable.shape_blue_light_4));
                    tv_meeting_time.setAlpha(0.49f);
                    break;
                case 5:
                    tv_meeting_time.setTextColor(itemView.getResources().getColor(R.color.color_999999));
                    break;
            }
        }
    }

    /**
     * An endSelect of -1 means a single slot at startSelect. Two non-negative indices return every
     * slot from start to end inclusive, so 2 and 4 give slots 2, 3 and 4. A negative start, or an
     * end below start, returns an empty list, and indices past the data size throw from List.get.
     */
    public List<MeetingTimeSlot> getSelectTime(int startSelect, int endSelect) {
        List<MeetingTimeSlot> meetingTimeSlots = new ArrayList<>();
        if (startSelect >= 0 && endSelect == -1) {
            meetingTimeSlots.add(mDataList.get(startSelect));
            return meetingTimeSlots;
        }
        if (startSelect >= 0 && endSelect >= 0) {
            for (int i = startSelect; i <= endSelect; i++) {
                meetingTimeSlots.add(mDataList.get(i));
            }
        }
        return meetingTimeSlots;
    }
}
