/*
 * Lists the devices of an inventory task and lets the user open a submit screen for each
 * unfinished one. The adapter-level status chooses between three row layouts: no action, a
 * start/completed button, or a normal/abnormal result with a date. When a form is filled,
 * setItemBody attaches it to the matching row and marks that row done. getBeginedCount and
 * hasFillData then summarise the list from the same per-item data.
 */
package com.megvii.home.view.devicecheck.view.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.model.bean.realty.TaskItem;
import com.megvii.home.model.http.body.BodyTaskConfirm;
import com.megvii.home.view.devicecheck.view.CheckItemSubmitActivity;

public class DeviceInventoryAdapter extends BaseAdapter1<DeviceInventoryAdapter.ViewHolder,TaskItem> {
    /**
     * Row mode: 0 hides the button, 1 or 8 shows start/completed, and any other value shows
     * results.
     */
    private int status;
    /**
     * Only passed on when a row opens the submit screen, so changing it needs no rebind.
     */
    private int type;

    public DeviceInventoryAdapter(Context context) {
        super(context);
    }

    /**
     * Rebinds every row, because status changes the layout of all of them.
     */
    public void setStatus(int status) {
        this.status = status;
        notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_realty_device_inventory;
    }

    /**
     * Counts items whose item.isDone() is true. Rows completed through setItemBody count too,
     * since it sets isDone to "1".
     */
    public int getBeginedCount() {
        int count = 0;
        for (TaskItem task : mDataList) {
            if (task.item.isDone()) {
                count++;
            }
        }
        return count;
    }
    public boolean hasFillData(){
        for (TaskItem task : mDataList) {
            if (task.localFormData!=null) {
                return true;
            }
        }
        return false;
    }
    /**
     * First item whose deviceId equals the given id, or null when none matches.
     */
    public TaskItem getDeviceById(String id) {
        for (TaskItem task : mDataList) {
            if (task.item.deviceId.equals(id)) {
                return task;
            }
        }
        return null;
    }
    /**
     * Matches body.taskItemId against item.id, stores the form and marks the item done. Only that
     * row is refreshed. If no item matches, nothing changes.
     */
    public void  setItemBody(BodyTaskConfirm body){
        for (int i=0;i<mDataList.size();i++) {
            if (mDataList.get(i).item.id.equals(body.taskItemId)) {
                mDataList.get(i).localFormData=body;
                mDataList.get(i).item.isDone="1";
                notifyItemChanged(i);
                return;
            }
        }
    }
    public class ViewHolder extends BaseViewHolder<TaskItem> implements View.OnClickListener {
        private TextView tv_name;
        private TextView tv_begin;
        private TextView tv_address;
        private TextView tv_spec;
        private TextView tv_status;
        private TextView tv_date;

        public ViewHolder(View view) {
            super(DeviceInventoryAdapter.this, view);
            tv_name = findViewById(R.id.tv_name);
            tv_begin = findViewById(R.id.tv_begin);
            tv_address = findViewById(R.id.tv_address);
            tv_spec  = findViewById(R.id.tv_spec);
            tv_status = findViewById(R.id.tv_status);
            tv_date  = findViewById(R.id.tv_date);
            tv_begin.setOnClickListener(this);
        }

        @Override
        public void showData(TaskItem t) {
            tv_name.setText(t.item.deviceName);
            tv_spec.setText(t.item.deviceTypeName);
            tv_address.setText(t.item.logicLocationName);
            // Visibilities are reset before branching so a recycled holder does not carry over the
            // previous row's layout.
            tv_date.setVisibility(View.GONE);
            tv_status.setVisibility(View.GONE);
            tv_spec.setVisibility(View.VISIBLE);
            if (status == 0) {
                tv_begin.setVisibility(View.GONE);
            }else if (status == 1||status==8) {
                tv_begin.setVisibility(View.VISIBLE);
                // Either a server-side done flag or a locally filled form counts as completed. In
                // that case the listener is removed so tapping does nothing.
                if (t.item.isDone() || t.localFormData!=null) {
                    tv_begin.setBackgroundResource(0);
                    tv_begin.setTextColor(mContext.getResources().getColor(R.color.color_212121));
                    tv_begin.setText("已完成");
                    tv_begin.setOnClickListener(null);
                } else {
                    tv_begin.setBackgroundResource(R.drawable.shape_blue_5);
                    tv_begin.setTextColor(0xffffffff);
                    tv_begin.setText("开始");
                    // Re-attached because a recycled holder may have had its listener cleared by
                    // the completed branch.
                    tv_begin.setOnClickListener(this);
                }
            } else {
                tv_begin.setVisibility(View.GONE);
                tv_date.setVisibility(View.VISIBLE);
                tv_status.setVisibility(View.VISIBLE);
                tv_spec.setVisibility(View.GONE);
                // Only done items show normal or abnormal, the latter in red text. Others show
                // "--".
                if (t.item.isDone()) {
                 boolean isnomal= t.isNormal();
                    tv_status.setText(isnomal?"正常":"异常");
                    tv_status.setTextColor(isnomal?mContext.getResources().getColor(R.color.color_212121):0xFFFF0000);
                }else{
                    tv_status.setText("--");
                    tv_status.setTextColor(mContext.getResources().getColor(R.color.color_212121));
                }
                tv_date.setText(t.item.createTime);
            }
        }


        @Override
        public void onClick(View v) {
            // The context must be an Activity for this cast. The item passed is the one at the
            // row's current position.
            CheckItemSubmitActivity.go((Activity) context, type, DeviceInventoryAdapter.this.getItem(getLayoutPosition()));
        }
    }
}
