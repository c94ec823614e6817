/*
 * Shows the chosen friends as a strip of avatars loaded from each item's headUrl, with a
 * placeholder. getFriends returns their imUserId values in list order, so three selected friends
 * give a three-element id list.
 */
package com.megvii.message.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.im.contact.FriendItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.message.R;

import java.util.ArrayList;
import java.util.List;

public class ContactsCheckTopAdapter extends BaseAdapter1<ContactsCheckTopAdapter.ViewHolder, FriendItem> {

    public ContactsCheckTopAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_contact_friend_check_top;
    }

    public List<String> getFriends() {
        List<String> list = new ArrayList<>();
        // A new list is built on each call, so changing it does not touch the adapter's data.
        for (FriendItem item : mDataList) {
            list.add(item.imUserId);
        }
        return list;
    }

    public class ViewHolder extends BaseViewHolder<FriendItem> {

        private ImageView iv_head = findViewById(R.id.iv_head);

        public ViewHolder(@NonNull View itemView) {
            super(mBaseAdapter, itemView);
        }

        @Override
        public void showData(FriendItem data) {
            CommonUtils.loadImage(context, data.headUrl, iv_head, R.mipmap.icon_server_fkyy, false);
        }
    }

}
