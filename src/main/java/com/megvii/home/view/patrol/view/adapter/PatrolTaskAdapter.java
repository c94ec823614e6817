/*
 * Shows patrol tasks as rows with a name, a coloured status, a time range and markers, and keeps a
 * per-task checked flag that each row's check icon toggles. The checked state lives on the
 * PatrolTask objects themselves. getCheckList reads it back from the data list to collect task
 * ids, optionally skipping signed tasks, and removeItem drops a task by id. The check icon and the
 * cache tag are offered only when both userType and type are 0.
 */
package com.megvii.home.view.patrol.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.patrol.model.bean.PatrolTask;

import java.util.ArrayList;
import java.util.List;

public class PatrolTaskAdapter extends BaseAdapter1<PatrolTaskAdapter.ViewHolder,PatrolTask> {
    private int userType;
    private int type;


    public PatrolTaskAdapter(Context context,int userType,int type) {
        super(context);
        this.userType = userType;
        this.type = type;
    }

    /**
     * Collects the ids of checked tasks in list order. When hasSign is true, tasks whose hasSign
     * flag is set are left out. Example: with checked tasks A (signed) and B (unsigned), true
     * returns [B] and false returns [A, B]. It returns an empty list when there is no data.
     */
    public List<String> getCheckList(boolean hasSign){
        List<String> list = new ArrayList<>();
        if(mDataList!=null){
            for(PatrolTask task:mDataList){
                if(task.isChecked() && ( !hasSign|| !task.hasSign )){
                    list.add(task.id);
                }
            }
        }

        return list;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_patrol_task_item;
    }

    public class ViewHolder extends BaseViewHolder<PatrolTask> implements View.OnClickListener{

        private ImageView iv_status_zd = findViewById(R.id.iv_status_zd);
        private TextView tv_title = findViewById(R.id.tv_title);
        private TextView tv_cache = findViewById(R.id.tv_cache);
        private TextView tv_status = findViewById(R.id.tv_status);
        private TextView iv_start_date = findViewById(R.id.iv_start_date);
        private TextView iv_end_date = findViewById(R.id.iv_end_date);
        private ImageView iv_check = findViewById(R.id.iv_check);
        private TextView tv_has_sign = findViewById(R.id.tv_has_sign);

        public ViewHolder(View itemView) {
            super(PatrolTaskAdapter.this, itemView);
            iv_check.setOnClickListener(this);
        }

        /**
         * Flips the task's flag and swaps only this row's icon, without a list refresh, so the
         * change shows at once.
         */
        @Override
        public void onClick(View v) {
            PatrolTask task = getItem(getLayoutPosition());
            task.setChecked(!task.isChecked());
            iv_check.setImageResource(task.isChecked()?R.mipmap.check_contacts_on:R.mipmap.check_contacts_in);
        }

        @Override
        public void showData(PatrolTask item) {
            tv_title.setText(item.taskName);
            tv_status.setText(item.getStatusName());

            // Maps status to a text colour: 0 and 6 orange, 1 blue, 2, 4 and 7 green, 3, 5 and 8
            // red. Any other status also falls back to red.
            int colorId = item.status == 0 ?com.megvii.common.R.color.color_DE8C17:
                    item.status == 1?com.megvii.common.R.color.color_0080FF:
                            item.status == 2?com.megvii.common.R.color.color_28AA91:
                                item.status == 3?com.megvii.common.R.color.color_C50101:
                                    item.status == 4?com.megvii.common.R.color.color_28AA91:
                                        item.status == 5?com.megvii.common.R.color.color_C50101:
                                            item.status == 6?com.megvii.common.R.color.color_DE8C17:
                                                    item.status == 7?com.megvii.common.R.color.color_28AA91:
                                                        item.status == 8?com.megvii.common.R.color.color_C50101:
                                                    com.megvii.common.R.color.color_C50101;
            tv_status.setTextColor(context.getResources().getColor(colorId));
            iv_start_date.setText(item.beginTime);
            iv_end_date.setText(item.endTime);
            // The signed marker can appear only for status 0 or 1; it is hidden for every other
            // status.
            if(item.status == 0 || item.status == 1){
                tv_has_sign.setVisibility(item.hasSign?View.VISIBLE:View.GONE);
            }else{
                tv_has_sign.setVisibility(View.GONE);
            }
            // Only with userType 0 and type 0 do the cache tag and check icon show, the icon
            // reflecting the task's current checked flag.
            if(userType == 0 && type == 0){
                tv_cache.setVisibility(item.isCached() ? View.VISIBLE : View.GONE);
                iv_check.setImageResource(item.isChecked()?R.mipmap.check_contacts_on:R.mipmap.check_contacts_in);
            }else {
                tv_cache.setVisibility(View.GONE);
                iv_check.setVisibility(View.GONE);
            }
            // Shows the iv_status_zd marker when isChange() returns true.
            iv_status_zd.setVisibility(item.isChange() ? View.VISIBLE:View.GONE);
        }
    }

    /**
     * Removes the first task whose id equals pId, then redraws; the redraw happens even when no
     * task matched.
     */
    public void removeItem(String pId){
        if(mDataList!=null){
            for(int i = 0 ;i<mDataList.size();i++){
                PatrolTask task = mDataList.get(i);
                if(task.id.equals(pId)){
                    mDataList.remove(i);
                    break;
                }
            }
            notifyDataSetChanged();
        }
    }
}
