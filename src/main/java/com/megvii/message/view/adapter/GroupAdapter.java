/*
 * Lists groups, each row showing the group name and a row of member avatars built from the group's
 * menberHeads.
 */
package com.megvii.message.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.im.contact.GroupInfo;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.message.R;
import com.megvii.message.view.adapter.viewholder.BaseGroupViewHolder;

public class GroupAdapter extends BaseAdapter1<GroupAdapter.ViewHolder, GroupInfo> {

    public GroupAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_message_group;
    }

    /**
     * Extends BaseGroupViewHolder to get showHead, which fills ll_users_head with the member
     * avatars.
     */
    public class ViewHolder extends BaseGroupViewHolder<GroupInfo> {

        private LinearLayout ll_users_head = findViewById(R.id.ll_users_head);
        private TextView tv_name = findViewById(R.id.tv_name);
        private View line = findViewById(R.id.line);

        public ViewHolder(@NonNull View itemView) {
            super(mBaseAdapter, itemView);
        }

        @Override
        public void showData(GroupInfo data) {
            tv_name.setText(data.groupName);
            showHead(ll_users_head, data.menberHeads);
        }
    }
}
