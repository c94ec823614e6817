/*
 * Shows a list of company users, each row with avatar, nickname and an add button whose look
 * depends on whether the user is the signed-in user or already a friend. The view holder binds
 * each row in showData and sends taps on the avatar or the add button through one click handler,
 * which reads the row's user again by its current layout position.
 */
package com.megvii.message.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.im.contact.UserProfile;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.message.R;
import com.megvii.message.view.ContactsDetailActivity;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;
import com.renvovan.rainbowchat.IMApplication;

public class CompanyUserAdapter extends BaseAdapter1<CompanyUserAdapter.ViewHolder, UserProfile> {

    public CompanyUserAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_message_company_user;
    }

    public class ViewHolder extends BaseViewHolder<UserProfile> implements View.OnClickListener {

        private ImageView iv_head = findViewById(R.id.iv_head);
        private TextView tv_name = findViewById(R.id.tv_name);
        private View line = findViewById(R.id.line);
        private TextView tv_add = findViewById(R.id.tv_add);

        public ViewHolder(@NonNull View itemView) {
            // Both listeners are set here, but showData sets the add button's listener again on
            // every bind, so the latest bind decides whether the button reacts.
            super(mBaseAdapter, itemView);
            tv_add.setOnClickListener(this);
            iv_head.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // The add button opens the contact details page for the row's user id, while the
            // avatar opens a full preview of the portrait with the same placeholder used in the
            // list.
            if (v.getId() == R.id.tv_add) {
                ContactsDetailActivity.go(mContext, getItem(getLayoutPosition()).imUserId);
            } else if (v.getId() == R.id.iv_head) {
                ImagePreviewActivity.go(mContext, getItem(getLayoutPosition()).userPortrait, R.mipmap.icon_server_fkyy);
            }

        }

        @Override
        public void showData(UserProfile data) {
            tv_name.setText(data.getNickName());
            CommonUtils.loadAvatar(context, iv_head, data.userPortrait, R.mipmap.icon_server_fkyy);
            // No add button for the current user
            if (IMApplication.getInstance2().isSelf(data.imUserId)) {
                tv_add.setVisibility(View.GONE);
            } else {
                tv_add.setVisibility(View.VISIBLE);
                // Rows are recycled, so each branch sets text, background, color and listener
                // together; a friend row clears the listener so tapping "已添加" does nothing, and a
                // non-friend row restores it so a reused row does not stay inert.
                if (data.isFriend()) {
                    tv_add.setText("已添加");
                    tv_add.setBackgroundResource(0);
                    tv_add.setTextColor(context.getResources().getColor(R.color.color_999999));
                    tv_add.setOnClickListener(null);
                } else {
                    tv_add.setText("添加");
                    tv_add.setBackgroundResource(R.drawable.shape_blue_5);
                    tv_add.setTextColor(context.getResources().getColor(R.color.color_FFFFFF));
                    tv_add.setOnClickListener(this);
                }
            }
        }
    }
}
