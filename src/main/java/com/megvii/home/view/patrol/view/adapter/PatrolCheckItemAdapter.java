/*
 * Binds each check item of a patrol point into an adapter_patrol_checkitem row, showing its name
 * and description through a ViewHolder that looks up both text views once, when it is built.
 */
package com.megvii.home.view.patrol.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.patrol.model.bean.CheckItem;

public class PatrolCheckItemAdapter extends BaseAdapter1<PatrolCheckItemAdapter.ViewHolder, CheckItem> {

    public PatrolCheckItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_patrol_checkitem;
    }

    public class ViewHolder extends BaseViewHolder<CheckItem> {

        private TextView tv_name=findViewById(R.id.tv_name);
        private TextView tv_content=findViewById(R.id.tv_content);

        public ViewHolder(View itemView) {
            super(PatrolCheckItemAdapter.this, itemView);
        }

        @Override
        public void showData(CheckItem data) {
            // The description comes from getItemDescription() rather than a field, while the name
            // is read straight from itemName.
            tv_content.setText(data.getItemDescription());
            tv_name.setText(data.itemName);
        }
    }
}
