/*
 * Renders an ordered list of AreaNode names in which the row at position 0 is styled differently
 * from the rest. The caller can cut the list back to a chosen position with removeAfter, which
 * edits the adapter's own data list and then redraws every row.
 */
package com.megvii.home.view.building.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.device2.AreaNode;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class AreaRecordAdapter extends BaseAdapter1<AreaRecordAdapter.ViewHolder,AreaNode> {
    public AreaRecordAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_area_record_item;
    }
    /**
     * Keeps items 0 through pos and drops the rest; with five items and pos 1, indexes 2, 3 and 4
     * go and two remain. The loop never advances i because each removal shifts the next item into
     * index i, so it ends once the size falls to pos+1. A pos at or past the last index removes
     * nothing but still refreshes.
     */
    public void removeAfter(int pos){
        for (int i = pos+1;i<mDataList.size();){
            mDataList.remove(i);
        }
        notifyDataSetChanged();
    }

    @Override
    public AreaNode getItem(int position) {
        return super.getItem(position);
    }

    public class ViewHolder extends BaseViewHolder<AreaNode>{
        private TextView tv_name = findViewById(R.id.tv_name);
        private ImageView iv_look_img = findViewById(R.id.iv_look_img);

        public ViewHolder(View v) {
            super(AreaRecordAdapter.this, v);
        }

        @Override
        public void showData(AreaNode areaNode) {
            tv_name.setText(areaNode.getName());
            // Styling depends on where the row sits, not on the node, and both the colour and the
            // image are set in each branch so a recycled holder never keeps the styling of its
            // previous position.
            if(getLayoutPosition()==0){
                tv_name.setTextColor(itemView.getResources().getColor(com.megvii.common.R.color.color_1167D1));
                iv_look_img.setVisibility(View.GONE);
            }else{
                tv_name.setTextColor(itemView.getResources().getColor(com.megvii.common.R.color.color_41485D));
                iv_look_img.setVisibility(View.VISIBLE);
            }
        }
    }
}
