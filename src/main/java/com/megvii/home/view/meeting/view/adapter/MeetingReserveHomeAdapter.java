/*
 * Binds IconItem values to image tiles. Each row uses adapter_meeting_home_item, and its holder
 * shows the item's icon resource in the single image view.
 */
package com.megvii.home.view.meeting.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import c.l.c.b.k.context.model.IconItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class MeetingReserveHomeAdapter extends BaseAdapter1<MeetingReserveHomeAdapter.ViewHolder, IconItem> {


    public MeetingReserveHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_meeting_home_item;
    }


    public class ViewHolder extends BaseViewHolder<IconItem> {

        /**
         * Field initializers run after the super(...) call in the constructor, so this lookup
         * happens once the base holder has been given itemView.
         */
        private ImageView imageView = (ImageView) findViewById(R.id.imageView);

        public ViewHolder(@NonNull View itemView) {
            super(MeetingReserveHomeAdapter.this, itemView);

        }

        @Override
        public void showData(IconItem iconItem) {
            imageView.setImageResource(iconItem.getIconRes());
        }


    }
}
