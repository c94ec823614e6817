/*
 * Video message row that adds nothing of its own; it shows only the shared date, status and avatar
 * from the base holder.
 */
package com.megvii.modcom.chat.service.view.adapter.viewholder;

import android.view.View;

import androidx.annotation.NonNull;

import app.chat.message.ChatMessage;

import com.megvii.common.base.adapter.BaseAdapter;

public class MessageVideoVH extends BaseMessageVH<ChatMessage> {
    public MessageVideoVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
    }

    @Override
    public void showData(ChatMessage data) {
        super.showData(data);
    }

}
