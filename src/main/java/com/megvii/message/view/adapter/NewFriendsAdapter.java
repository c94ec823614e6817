/*
 * Shows incoming friend requests, grouped by day, with an accept button on each row. Tapping the
 * button sends the request's dataId to the ContactsPresenter given in the constructor; on success
 * the row is removed and a toast confirms it, otherwise a failure toast is shown. Nickname and
 * reason are read from the request's userInfoJson, and the avatar URL is built from its dataId.
 */
package com.megvii.message.view.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.chat.presenter.ContactsPresenter;
import app.alarm.AlarmMessage;
import app.chat.logic.local.image.avatar.AvatarHelper;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.message.R;

public class NewFriendsAdapter extends BaseAdapter1<NewFriendsAdapter.ViewHolder, AlarmMessage> {

    /**
     * Used by every row's click handler without a null check, so the constructor must receive a
     * non-null presenter.
     */
    private ContactsPresenter contactsViewModel;

    public NewFriendsAdapter(Context context, ContactsPresenter viewModel) {
        super(context);
        contactsViewModel = viewModel;

    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_new_friend;
    }

    public class ViewHolder extends BaseViewHolder<AlarmMessage> implements View.OnClickListener {

        private TextView tv_date = findViewById(R.id.tv_date);
        private TextView tv_username = findViewById(R.id.tv_username);
        private TextView tv_reason = findViewById(R.id.tv_reason);
        private TextView tv_status = findViewById(R.id.tv_status);
        private ImageView iv_head = findViewById(R.id.iv_head);

        public ViewHolder(View itemView) {
            super(NewFriendsAdapter.this, itemView);
            tv_status.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            final AlarmMessage data;
            data = getItem(getLayoutPosition());
            contactsViewModel.acceptFriendRequest(data.dataId, new SuccessCallback() {

                @Override
                public void onSuccess(Object object) {
                    // Only a Boolean true counts as success; null or false both end in the failure
                    // toast.
                    Boolean result = (Boolean) object;
                    if (result != null && result) {
                        CommonUtils.showToast(mContext, "添加成功");
                        // The accepted item is looked up again inside the callback because rows
                        // may have moved while the request was pending.
                        for (int i = 0; i < getItemCount(); i++) {
                            // Compared by reference, so an item replaced by an equal copy
                            // meanwhile is not found and nothing is removed.
                            if (getItem(i) == data) {
                                removeData(i);
                                break;
                            }
                        }

                    } else {
                        CommonUtils.showToast(mContext, "添加失败");
                    }
                }
            });

        }

        @Override
        public void showData(AlarmMessage data) {
            tv_date.setText(data.getDateString());

            // Compares with the previous row: for rows dated A, A, B the header shows on rows 0
            // and 2 only; when the previous item is null the header is shown.
            AlarmMessage listUser = getItem(getLayoutPosition() - 1);

            // Show the date only on the first item of each day
            if (listUser != null && listUser.getDateString().equals(data.getDateString())) {
                tv_date.setVisibility(View.GONE);
            } else {
                tv_date.setVisibility(View.VISIBLE);
            }

            tv_username.setText(CommonUtils.getJsonString(data.userInfoJson, "nickname"));
            tv_reason.setText(CommonUtils.getJsonString(data.userInfoJson, "ex1"));
            CommonUtils.loadImage(context, AvatarHelper.getAvatarUrl(context, data.dataId), iv_head, R.mipmap.icon_server_fkyy, false);

            // Style and listener are set on every bind so a recycled holder always shows an active
            // blue button.
            tv_status.setBackgroundResource(R.drawable.shape_blue_5);
            tv_status.setTextColor(Color.WHITE);
            tv_status.setOnClickListener(this);

        }
    }
}
