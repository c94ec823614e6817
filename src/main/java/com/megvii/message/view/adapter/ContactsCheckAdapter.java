/*
 * Lists friends with a check mark for picking contacts, where users already in the group show as
 * checked, dimmed and not toggleable. The check and isInGroup flags live on the FriendItem objects
 * themselves, so checkItem, setGroupMembers and row taps all change shared item state and then ask
 * for a redraw.
 */
package com.megvii.message.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import app.im.contact.FriendItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.message.R;
import com.megvii.message.view.adapter.viewholder.ContactsFriendVH;

import java.util.List;

public class ContactsCheckAdapter extends BaseAdapter1<ContactsCheckAdapter.ViewHolder, FriendItem> {

    public ContactsCheckAdapter(Context context) {
        super(context);
    }

    public void checkItem(String id, boolean check) {
        // Every item with a matching id is updated, so duplicates of one user all change; an id
        // not in the list changes nothing.
        for (int i = 0; i < mDataList.size(); i++) {
            if (id.equals(mDataList.get(i).imUserId)) {
                mDataList.get(i).check = check;
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_contact_friend_check;
    }

    @Override
    public void setDataList(List<FriendItem> dataList) {
        // Keep the checked state of users already in the list
        if (dataList != null && mDataList != null && mDataList.size() > 0) {
            // Matching is by imUserId with a nested scan; only check is copied, so isInGroup on
            // the new items stays as given until setGroupMembers runs again.
            for (FriendItem newItem : dataList) {
                for (FriendItem oldItem : mDataList) {
                    if (oldItem.imUserId.equals(newItem.imUserId)) {
                        newItem.check = oldItem.check;
                        break;
                    }
                }
            }
        }
        super.setDataList(dataList);
    }

    public void setGroupMembers(List<String> users) {
        if (mDataList != null && users != null) {
            for (FriendItem item : mDataList) {
                // The flag is set both ways, so a user missing from the passed list loses it; a
                // null list or null data leaves every flag as it was.
                if (users.contains(item.imUserId)) {
                    item.isInGroup = true;
                } else {
                    item.isInGroup = false;
                }
            }
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends ContactsFriendVH implements View.OnClickListener {

        private ImageView iv_check = findViewById(R.id.iv_check);

        public ViewHolder(@NonNull View itemView) {
            super(mBaseAdapter, itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Group members cannot be toggled; otherwise the flag flips, the row is redrawn and
            // the listener gets the same position.
            if (data.isInGroup) {
                return;
            }
            data.check = !data.check;
            notifyDataChanged(getLayoutPosition());
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public void showData(FriendItem data) {
            super.showData(data);
            // Keeps the bound item so onClick can flip its flags without looking it up by
            // position.
            this.data = data;
            iv_check.setImageResource(data.check || data.isInGroup ?
                    R.mipmap.check_contacts_on : R.mipmap.check_contacts_in);
            iv_check.setAlpha(data.isInGroup ? 0.5f : 1);
        }
    }
}
