/*
 * Shows emoji images in a list or grid. The base adapter inflates adapter_message_emoji for each
 * item, and ViewHolder puts the item's image resource into iv_emoji and shows or hides view_span
 * depending on the row's position.
 */
package com.megvii.modcom.chat.service.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import app.chat.message.EmojiItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;

public class EmojiAdapter extends BaseAdapter1<EmojiAdapter.ViewHolder, EmojiItem> {

    public EmojiAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_message_emoji;
    }

    public class ViewHolder extends BaseViewHolder<EmojiItem> {

        private ImageView iv_emoji;

        private View view_span;

        public ViewHolder(View itemView) {
            super(EmojiAdapter.this, itemView);
            iv_emoji = findViewById(R.id.iv_emoji);
            view_span = findViewById(R.id.view_span);

        }

        @Override
        public void showData(EmojiItem data) {
            iv_emoji.setImageResource(data.img);
            // Items at layout position 28 or later show view_span and earlier ones hide it. Both
            // branches set visibility because a recycled holder keeps whatever state its previous
            // row left.
            if(getLayoutPosition()>=28){
                view_span.setVisibility(View.VISIBLE);
            }else{
                view_span.setVisibility(View.GONE);
            }
        }
    }

}
