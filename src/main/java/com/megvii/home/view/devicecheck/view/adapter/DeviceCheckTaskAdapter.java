/*
 * Lists device-check tasks with their title, status text and colour, real start and end times, and
 * several status markers. Each task carries its own selection flag, which the per-row checkbox
 * toggles. getCheckList later reads those flags back, optionally skipping tasks that already have
 * local data. The two constructor values, userType and status, decide for the whole list whether
 * the checkbox and cache label appear. removeItem drops a task by id and refreshes every row.
 */
package com.megvii.home.view.devicecheck.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util3.StringUtils;
import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.model.bean.realty.DeviceCheckTask;

import java.util.ArrayList;
import java.util.List;

public class DeviceCheckTaskAdapter extends BaseAdapter1<DeviceCheckTaskAdapter.ViewHolder, DeviceCheckTask> {
    /**
     * Fixed at construction. Together with status, it must be 0 for rows to offer selection.
     */
    private int userType;
    private int status;

    public DeviceCheckTaskAdapter(Context context, int type, int status) {
        super(context);
        this.userType = type;
        this.status = status;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_realty_check_task;
    }

    /**
     * Returns checked tasks in list order, or an empty list when mDataList is null. With
     * withoutHasLocalData true, checked tasks that have hasLocalData are left out. For example,
     * three checked tasks where one has local data give 2 results with true and 3 with false.
     */
    public List<DeviceCheckTask> getCheckList(boolean withoutHasLocalData) {
        List<DeviceCheckTask> tasks = new ArrayList<>();
        if (mDataList != null) {
            for (DeviceCheckTask task : mDataList) {
                if (task.isChecked() && !(withoutHasLocalData && task.hasLocalData)) {
                    tasks.add(task);
                }
            }
        }
        return tasks;
    }

    /**
     * Compares each task's id against the argument with equals, so every stored id must be
     * non-null.
     */
    public void removeItem(String id) {
        if (mDataList != null) {
            for (int i = 0; i < mDataList.size(); i++) {
                if (mDataList.get(i).id.equals(id)) {
                    mDataList.remove(i);
                    // Only the first task with a matching id is removed. Stopping here also avoids
                    // stepping past the element that shifts into index i.
                    break;
                }
            }
            // Runs whether or not a task matched, so an unknown id still triggers a full rebind.
            notifyDataSetChanged();
        }
    }

    public class ViewHolder extends BaseViewHolder<DeviceCheckTask> implements View.OnClickListener {
        private TextView tv_title;
        private TextView tv_status;
        private TextView iv_start_date;
        private TextView iv_end_date;
        private TextView tv_cache;
        private ImageView iv_check;
        private ImageView iv_status_zd;
        private TextView tv_has_sign;

        public ViewHolder(View view) {
            super(DeviceCheckTaskAdapter.this, view);
            iv_status_zd = findViewById(R.id.iv_status_zd);
            tv_title = findViewById(R.id.tv_title);
            tv_status = findViewById(R.id.tv_status);
            iv_start_date = findViewById(R.id.iv_start_date);
            iv_end_date = findViewById(R.id.iv_end_date);
            iv_check = findViewById(R.id.iv_check);
            tv_has_sign = findViewById(R.id.tv_has_sign);
            tv_cache = findViewById(R.id.tv_cache);
            // Only the check icon toggles selection; taps elsewhere on the row do nothing here.
            iv_check.setOnClickListener(this);
        }

        @Override
        public void showData(DeviceCheckTask t) {
            tv_title.setText(t.taskName);
            tv_status.setText(StringUtils.getStatusText(t.taskStatus));
            int color;
            // text color by the status code of the task
            switch (CommonUtils.parseStatus(t.taskStatus)) {
                // The parsed code picks a colour resource id. Codes 0, 4 and 5 share one colour, 2
                // and 6 share another, 1 and 70 each have their own, and any other value, such as
                // 3, falls to color_C50101.
                case 0:
                case 4:
                case 5:
                    color = com.megvii.common.R.color.color_DE8C17;
                    break;
                case 1:
                    color = com.megvii.common.R.color.color_0080FF;
                    break;
                case 2:
                case 6:
                    color = com.megvii.common.R.color.color_28AA91;
                    break;
                case 70:
                    color = com.megvii.common.R.color.color_999999;
                    break;
                default:
                    color = com.megvii.common.R.color.color_C50101;
                    break;
            }

            // The switch stored a resource id, so it is resolved to an actual colour here.
            tv_status.setTextColor(context.getResources().getColor(color));
            iv_start_date.setText(t.taskRealStartTime);
            iv_end_date.setText(t.taskRealEndTime);
            iv_status_zd.setVisibility(t.isChange() ? View.VISIBLE : View.GONE);
            // The has-sign label can only show when taskStatus() is 0 or 1. Other statuses hide it
            // explicitly so a recycled row does not keep a stale label.
            if (t.taskStatus() == 0 || t.taskStatus() == 1) {
                tv_has_sign.setVisibility(t.hasLocalData ? View.VISIBLE : View.GONE);
            } else {
                tv_has_sign.setVisibility(View.GONE);
            }
            // Because userType and status never change after construction, every row takes the
            // same branch.
            if (userType == 0 && status == 0) {
                tv_cache.setVisibility(t.isCached() ? View.VISIBLE : View.GONE);
                iv_check.setImageResource(t.isChecked() ? R.mipmap.check_contacts_on : R.mipmap.check_contacts_in);
            } else {
                tv_cache.setVisibility(View.GONE);
                iv_check.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // Looks the task up by current layout position rather than a stored reference. It then
            // flips the flag that getCheckList reads and redraws just this icon.
            DeviceCheckTask task = DeviceCheckTaskAdapter.this.getItem(getLayoutPosition());
            task.setChecked(!task.isChecked());
            iv_check.setImageResource(task.isChecked() ? R.mipmap.check_contacts_on : R.mipmap.check_contacts_in);
        }
    }
}
