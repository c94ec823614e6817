/*
 * Shows plain strings, one per row: the base adapter inflates adapter_string_list, and ViewHolder
 * puts each string into tv_name.
 */
package com.megvii.modcom.chat.service.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.modcom.R;

public class StringListAdapter extends BaseAdapter1<StringListAdapter.ViewHolder, String> {

    public StringListAdapter(Context mContext) {
        super(mContext);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_string_list;
    }

    public class ViewHolder extends BaseViewHolder<String> {

        private TextView tv_name;

        /**
         * tv_name is found once per holder, so showData on a recycled row only replaces the text.
         */
        public ViewHolder(View itemView) {
            super(StringListAdapter.this, itemView);
            tv_name = findViewById(R.id.tv_name);
        }

        @Override
        public void showData(String data) {
            tv_name.setText(data);
        }
    }

}
