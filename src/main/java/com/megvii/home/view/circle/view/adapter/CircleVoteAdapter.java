/*
 * Shows CircleAllPage items through CircleVoteVH holders in the adapter_circle_vote_item layout.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.CircleAllPage;
import com.megvii.home.view.circle.view.adapter.viewholder.CircleVoteVH;

public class CircleVoteAdapter extends BaseAdapter1<CircleVoteVH, CircleAllPage> {

    public CircleVoteAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_vote_item;
    }

    /**
     * Only the first item receives the go type. Nothing happens on an empty list, and no rebind is
     * requested here.
     */
    public void setGoType(int goType) {
        if (getItemCount() > 0) {
            getItem(0).setGoType(goType);
        }
    }
}
