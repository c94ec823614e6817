/*
 * Shows a mixed contacts list in which RecentChatItem entries use the notify layout and holder and
 * every other ContactItem uses the friend layout and holder. The type from getItemViewType is the
 * key that both getItemLayoutId and getViewHolderClass map, so the three must stay in step.
 */
package com.megvii.message.view.adapter;

import android.content.Context;

import app.im.contact.ContactItem;
import app.im.contact.RecentChatItem;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.message.R;
import com.megvii.message.view.adapter.viewholder.ContactsFriendVH;
import com.megvii.message.view.adapter.viewholder.ContactsNotifyVH;

public class ContactsAdapter extends BaseAdapter<BaseViewHolder<ContactItem>, ContactItem> {

    public static final int Type_Notify = 0;
    public static final int Type_Friend = 1;

    public ContactsAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return viewType == Type_Notify ? R.layout.adapter_contact_notify :
                R.layout.adapter_contact_friend;
    }

    @Override
    public int getItemViewType(int position) {
        ContactItem data = getItem(position);
        // The type follows the runtime class: a RecentChatItem at position 2 gives Type_Notify
        // (0), so that row gets adapter_contact_notify and ContactsNotifyVH.
        return data instanceof RecentChatItem ? Type_Notify : Type_Friend;
    }

    @Override
    public Class getViewHolderClass(int viewTyp) {
        return viewTyp == Type_Notify ? ContactsNotifyVH.class :
                ContactsFriendVH.class;
    }

    public void setHasNewFriends(boolean hasNewMsg) {
        // Finds the first RecentChatItem whose name contains the new-friends label, sets its flag
        // and redraws only that row; later matches are left alone because of the break.
        if (getItemCount() == 0) return;
        for (int i = 0; i < mDataList.size(); i++) {
            ContactItem data = mDataList.get(i);
            if (data instanceof RecentChatItem) {
                RecentChatItem chatItem = (RecentChatItem) data;
                if (chatItem.name.contains("新的朋友")) {
                    chatItem.hasNewMsg = hasNewMsg;
                    notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
