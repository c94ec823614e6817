/*
 * Shows the numbered check records of a task, each with its name, its value, and a value colour
 * that separates normal from abnormal readings.
 */
package com.megvii.home.view.devicecheck.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.model.bean.realty.TaskItem;

public class DeviceCheckItemAdapter extends BaseAdapter1<DeviceCheckItemAdapter.ViewHolder, TaskItem.Record> {
    public DeviceCheckItemAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_realty_device_check_item;
    }

    public class ViewHolder extends BaseViewHolder<TaskItem.Record> {
        private TextView tv_name;
        private TextView tv_value;

        public ViewHolder(View view) {
            super(DeviceCheckItemAdapter.this, view);
            tv_name= findViewById(R.id.tv_name);
            tv_value= findViewById(R.id.tv_value);
        }

        @Override
        public void showData(TaskItem.Record t) {
            // The int addition runs before the string concatenation, so layout position 2 becomes
            // "3." followed by the item name. The numbering therefore starts at 1 and follows the
            // row's position in the list.
            tv_name.setText(getLayoutPosition() + 1 + "." + t.taskItemName);
            tv_value.setText(t.getValue());
            // Records whose isNormal1() is true keep the color_212121 text colour, and the rest
            // get color_F43531.
            tv_value.setTextColor(t.isNormal1() ? context.getResources().getColor(R.color.color_212121) : context.getResources().getColor(R.color.color_F43531));
        }
    }
}
