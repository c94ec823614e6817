/*
 * Shows group members with an optional trailing add slot. getItemCount reports one more row than
 * the data while showAdd is true, isClickAdd tells the caller whether a tapped position is that
 * slot, and showData draws the add icon when its item is null.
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

public class GroupMemberAdapter extends BaseAdapter1<GroupMemberAdapter.ViewHolder, GroupMemberEntity> {

    private boolean showAdd = true;

    public GroupMemberAdapter(Context context) {
        super(context);
    }

    // One extra slot at the end for the "add" button
    @Override
    public int getItemCount() {
        return super.getItemCount() + (showAdd ? 1 : 0);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_group_member;
    }

    public boolean isClickAdd(int position) {
        // With three members and showAdd true the count is 4, so position 3 is the add slot and
        // positions 0 to 2 are members.
        return showAdd && position == getItemCount() - 1;
    }

    public class ViewHolder extends BaseViewHolder<GroupMemberEntity> {

        private ImageView iv_head = findViewById(R.id.iv_head);
        private TextView tv_name = findViewById(R.id.tv_name);

        public ViewHolder(@NonNull View itemView) {
            super(mBaseAdapter, itemView);
        }

        @Override
        public void showData(GroupMemberEntity data) {
            if (data != null) {
                tv_name.setText(data.getNickname());
                tv_name.setVisibility(View.VISIBLE);
                AvatarLoader.loadUserAvatar(data.getUser_uid(), iv_head);
            } else {
                // INVISIBLE rather than GONE keeps the name's space, so the add slot lines up with
                // the member rows.
                tv_name.setVisibility(View.INVISIBLE);
                iv_head.setImageResource(R.mipmap.icon_pic_add1);
            }
        }
    }
}
