/*
 * Shows Park records as a list of names. getItemLayoutId returns the same adapter_company_list
 * layout as the company list, so a park row looks like a company row, and showData places the
 * park's name in that layout's tv_name view.
 */
package com.megvii.personal.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.personal.R;
import com.megvii.personal.model.bean.Park;

public class ParkListAdapter extends BaseAdapter1<ParkListAdapter.ViewHolder, Park> {


    public ParkListAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_company_list;
    }

    public class ViewHolder extends BaseViewHolder<Park> {
        private TextView nameTv;

        public ViewHolder(View itemView) {
            super(ParkListAdapter.this, itemView);
            nameTv = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void showData(Park data) {
            nameTv.setText(data.name);
        }
    }
}
