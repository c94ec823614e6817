/*
 * Mixed feed adapter for circle posts: each CircleAllPage's type string picks one of three view
 * types, and the base adapter asks for the layout and holder class of that view type. Vote,
 * activity and topic rows therefore share one list.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;

import com.megvii.common.base.adapter.BaseAdapter;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.view.circle.model.bean.CircleAllPage;
import com.megvii.home.view.circle.view.adapter.viewholder.CircleActivityVH;
import com.megvii.home.view.circle.view.adapter.viewholder.CircleTopicVH;
import com.megvii.home.view.circle.view.adapter.viewholder.CircleVoteVH;

public class CircleAllPostAdapter extends BaseAdapter<BaseViewHolder<CircleAllPage>, CircleAllPage> {
    public CircleAllPostAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        switch (viewType) {
            case 1:
                return R.layout.adapter_circle_vote_item;
            case 2:
                return R.layout.adapter_circle_act_item;
            default:
                return R.layout.adapter_circle_topic_item;
        }
    }

    @Override
    public Class getViewHolderClass(int viewType) {
        switch (viewType) {
            case 1:
                return CircleVoteVH.class;
            case 2:
                return CircleActivityVH.class;
            default:
                return CircleTopicVH.class;
        }
    }

    @Override
    public int getItemViewType(int position) {
         // Mapping: "1" gives 1 (vote), "2" gives 2 (activity), any other string gives 0 (topic);
         // a null type makes the string switch throw NullPointerException.
         switch (getItem(position).getType()) {
            case "1":
                return 1;
            case "2":
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Only the first item gets the value; nothing happens on an empty list.
     */
    public void setGoType(int type) {
        if(getItemCount()>0){
            getItem(0).setGoType(type);
        }

    }
}
