/*
 * Plain text message row that sets the message body, built by TextMessage.getData from the
 * adapter's context, into a single TextView.
 */
package com.megvii.modcom.chat.service.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chat.message.TextMessage;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.modcom.R;

public class MessageTextVH extends BaseMessageVH<TextMessage> {
    private TextView tv_message;

    public MessageTextVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
        tv_message = (TextView) findViewById(R.id.tv_message);
    }

    @Override
    public void showData(TextMessage data) {
        super.showData(data);

        // The SPANNABLE buffer type keeps the text as a Spannable, so spans can be changed after
        // it is set.
        tv_message.setText(data.getData(adapter.mContext), TextView.BufferType.SPANNABLE);
    }

}
