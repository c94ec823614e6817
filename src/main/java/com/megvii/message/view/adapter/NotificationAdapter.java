/*
 * Lists notices in the adapter_message_notification layout; each bind sets the row's title text
 * and the date text that getCreateTime returns.
 */
package com.megvii.message.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.notice.model.NoticeInfo;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.message.R;

public class NotificationAdapter extends BaseAdapter1<NotificationAdapter.ViewHolder, NoticeInfo> {

    public NotificationAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_message_notification;
    }

    public class ViewHolder extends BaseViewHolder<NoticeInfo> {

        private ImageView iv_head = findViewById(R.id.iv_head);
        private TextView tv_title = findViewById(R.id.tv_title);
        private TextView tv_content = findViewById(R.id.tv_content);
        private TextView tv_date = findViewById(R.id.tv_date);
        private View line = findViewById(R.id.line);

        public ViewHolder(@NonNull View itemView) {
            super(mBaseAdapter, itemView);
        }

        @Override
        public void showData(NoticeInfo data) {
            tv_title.setText(data.title);
            tv_date.setText(data.getCreateTime());
        }
    }
}
