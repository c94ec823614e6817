/*
 * Renders the user's meeting bookings as cards with room, time, location and a status label, plus
 * an action area whose text depends on the status. The whole card and the action area both report
 * clicks to the adapter's item click listener with the card's layout position. The listener must
 * therefore use the clicked view to tell the two apart.
 */
package com.megvii.home.view.meeting.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.meeting.model.bean.MyMeeting;

public class MyMeetingRoomAdapter extends BaseAdapter1<MyMeetingRoomAdapter.ViewHolder, MyMeeting> {

    public MyMeetingRoomAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_meeting_my_meeting_item;
    }


    public class ViewHolder extends BaseViewHolder<MyMeeting> implements View.OnClickListener {

        private TextView tv_meeting_room = (TextView) findViewById(R.id.tv_meeting_room);
        private TextView tv_meeting_date = (TextView) findViewById(R.id.tv_meeting_date);
        private TextView tv_meeting_location = (TextView) findViewById(R.id.tv_meeting_location);
        private TextView tv_meeting_state = (TextView) findViewById(R.id.tv_meeting_state);
        private TextView tv_meeting_cancel = (TextView) findViewById(R.id.tv_meeting_cancel);

        private FrameLayout fl_meeting_cancel = (FrameLayout) findViewById(R.id.fl_meeting_cancel);

        public ViewHolder(@NonNull View itemView) {
            super(MyMeetingRoomAdapter.this, itemView);
            // One listener serves both the card and fl_meeting_cancel. onClick passes the clicked
            // view along, which is how a receiver separates a card tap from an action tap.
            itemView.setOnClickListener(this);
            fl_meeting_cancel.setOnClickListener(this);
        }


        @Override
        public void showData(MyMeeting data) {
            tv_meeting_room.setText(data.getMeetingRoomName());
            tv_meeting_date.setText(data.getItemShowTime());
            tv_meeting_location.setText(data.getPosition());
            // Reset on each bind because holders are reused. Otherwise a card last bound to an
            // in-progress meeting would keep its action area hidden.
            fl_meeting_cancel.setVisibility(View.VISIBLE);

            // Statuses -1 and 2 offer booking again and 0 offers cancelling. Status 1 hides the
            // action area but keeps its space, since it uses INVISIBLE rather than GONE. Any other
            // value leaves the texts from the holder's previous binding.
            switch (data.getStatus()) {

                case -1:// 已取消
                    tv_meeting_state.setText(mContext.getString(R.string.meeting_state_cancel));
                    tv_meeting_cancel.setText(mContext.getString(R.string.meeting_reserve_again));
                    break;
                case 0:// 待开始
                    tv_meeting_state.setText(mContext.getString(R.string.meeting_state_wait));
                    tv_meeting_cancel.setText(mContext.getString(R.string.meeting_reserve_cancel));
                    break;
                case 1:// 进行中
                    tv_meeting_state.setText(mContext.getString(R.string.meeting_state_opening));
                    fl_meeting_cancel.setVisibility(View.INVISIBLE);
                    break;

                case 2:// 已结束
                    tv_meeting_state.setText(mContext.getString(R.string.meeting_state_end));
                    tv_meeting_cancel.setText(mContext.getString(R.string.meeting_reserve_again));
                    break;

            }
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                // Reports the position as currently laid out. Nothing happens when no listener has
                // been set.
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

    }
}
