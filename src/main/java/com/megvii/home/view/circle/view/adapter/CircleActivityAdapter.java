/*
 * Adapter for circle activity entries; rows bind through CircleActivityVH with the
 * adapter_circle_act_item layout, and setGoType passes a type value down to the first entry.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.CircleAllPage;
import com.megvii.home.view.circle.view.adapter.viewholder.CircleActivityVH;

public class CircleActivityAdapter extends BaseAdapter1<CircleActivityVH, CircleAllPage> {
    public CircleActivityAdapter(Context context) {
        super(context);
    }
    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_act_item;
    }

    /**
     * Only item 0 receives the value; an empty list is left untouched.
     */
    public void setGoType(int type) {
        if(getItemCount()>0){
           getItem(0).setGoType(type);
        }
    }
}
