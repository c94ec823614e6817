/*
 * Lists group members one per row, binding each member's nickname and an avatar that AvatarLoader
 * loads from the member's user id.
 */
package com.megvii.message.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.avatar.AvatarLoader;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.message.R;
import com.renvovan.rainbowchat.http.logic.dto.GroupMemberEntity;

public class GroupMemberListAdapter extends BaseAdapter1<GroupMemberListAdapter.ViewHolder, GroupMemberEntity> {


    public GroupMemberListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_group_member_list;
    }

    public class ViewHolder extends BaseViewHolder<GroupMemberEntity> {

        private ImageView iv_head = findViewById(R.id.iv_head);
        private TextView tv_name = findViewById(R.id.tv_name);

        public ViewHolder(@NonNull View itemView) {
            super(mBaseAdapter, itemView);
        }

        @Override
        public void showData(GroupMemberEntity data) {
            // A null entry is skipped, so the row keeps whatever the holder last showed.
            if (data != null) {
                tv_name.setText(data.getNickname());
                tv_name.setVisibility(View.VISIBLE);
                // The avatar is found by user id, not by a URL held on the entity.
                AvatarLoader.loadUserAvatar(data.getUser_uid(), iv_head);
            }
        }
    }
}
