/*
 * Row for a customer-service user message: after the shared base binding, it writes the sender's
 * name into both a formatted tip line and a plain name label.
 */
package com.megvii.modcom.chat.service.view.adapter.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.chat.message.UserMessage;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.modcom.R;

public class MessageCustomerVH extends BaseMessageVH<UserMessage> {
    private TextView tv_customer_tip;
    private TextView tv_customer_name;

    public MessageCustomerVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);
        tv_customer_tip = (TextView) findViewById(R.id.tv_customer_tip);
        tv_customer_name = (TextView) findViewById(R.id.tv_customer_name);
    }

    @Override
    public void showData(UserMessage data) {
        super.showData(data);
        // fromUserName is passed as the format argument of the home_msg_custom_tip string
        // resource.
        tv_customer_tip.setText(context.getString(R.string.home_msg_custom_tip, data.fromUserName));
        tv_customer_name.setText(data.fromUserName);
    }

}
