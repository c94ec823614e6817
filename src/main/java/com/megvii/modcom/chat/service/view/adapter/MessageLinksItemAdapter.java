/*
 * Lists the items inside an article message, inflating adapter_message_links_item for each row and
 * showing each ArticleItem's title in nameTv.
 */
package com.megvii.modcom.chat.service.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.chat.message.ArticleItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;

/**
 *     图文消息中的每个item
 */

public class MessageLinksItemAdapter extends BaseAdapter1<MessageLinksItemAdapter.ViewHolder, ArticleItem> {

    public MessageLinksItemAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_message_links_item;
    }

    /**
     * The base adapter builds one holder per row; nameTv is looked up once here, so binding a
     * recycled row only replaces the text.
     */
    public class ViewHolder extends BaseViewHolder<ArticleItem> {

        public TextView nameTv;

        public ViewHolder(View itemView) {
            super(MessageLinksItemAdapter.this, itemView);
            nameTv = (TextView)itemView.findViewById(R.id.nameTv);
        }

        @Override
        public void showData(ArticleItem data) {
            nameTv.setText(data.title);
        }


    }
}
