/*
 * Lists meeting participants as single text rows. Each holder inflates
 * adapter_meeting_user_name_item and shows the MeetingUser's getContent string.
 */
package com.megvii.home.view.meeting.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import c.l.c.b.k.context.model.MeetingUser;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class MeetingReserveUserAdapter extends BaseAdapter1<MeetingReserveUserAdapter.ViewHolder, MeetingUser> {

    public MeetingReserveUserAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_meeting_user_name_item;
    }


    public class ViewHolder extends BaseViewHolder<MeetingUser> {

        /**
         * Resolved in a field initializer, which runs only after super(...) has handed itemView to
         * the base holder.
         */
        private TextView tv_meeting_user_name = (TextView) findViewById(R.id.tv_meeting_user_name);

        public ViewHolder(@NonNull View itemView) {
            super(MeetingReserveUserAdapter.this, itemView);
        }


        @Override
        public void showData(MeetingUser data) {
            tv_meeting_user_name.setText(data.getContent());
        }
    }
}
