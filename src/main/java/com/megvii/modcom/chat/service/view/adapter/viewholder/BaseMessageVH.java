/*
 * Base row holder for chat messages that fills the parts every message layout shares: the date
 * header, the send-failed marker and the sender's avatar. Subclasses call super.showData first and
 * then fill their own views. The date, status and avatar views are looked up once in the
 * constructor and may be absent from a given layout.
 */
package com.megvii.modcom.chat.service.view.adapter.viewholder;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util.CommonUtils;
import app.chat.message.ChatMessage;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.modcom.R;

public class BaseMessageVH<T extends ChatMessage> extends BaseViewHolder<T> {
    private TextView tv_date;
    private ImageView iv_send_failed, iv_head;

    public BaseMessageVH(BaseAdapter adapter, @NonNull View itemView) {
        super(adapter, itemView);

        tv_date = (TextView) itemView.findViewById(R.id.tv_date);
        iv_head = (ImageView) itemView.findViewById(R.id.iv_head);
        iv_send_failed = itemView.findViewById(R.id.iv_send_status);
    }

    @Override
    public void showData(T data) {
        // A layout without tv_date returns here, so its status icon and avatar are not updated
        // either.
        if (tv_date == null)
            return;
        // An empty or null createDate hides the header; otherwise the formatted date is shown.
        if (TextUtils.isEmpty(data.createDate)) {
            tv_date.setVisibility(View.GONE);
        } else {
            tv_date.setVisibility(View.VISIBLE);
            tv_date.setText(data.formatCreateDate());
        }

        if (iv_send_failed != null)
            iv_send_failed.setVisibility(data.isSendSuccess() ? View.GONE : View.VISIBLE);

        // Own messages take the avatar from the logged-in user held by AppData; others use the
        // message's fromUserHead. Both use the same placeholder image.
        if (data.isMine()) {
            User user = AppData.getInstance().getUser();
            CommonUtils.loadImage(context, user.getPortrait(), iv_head, R.mipmap.icon_server_fkyy, false);
        } else {
            CommonUtils.loadImage(context, data.fromUserHead, iv_head, R.mipmap.icon_server_fkyy, false);
        }
    }
}
