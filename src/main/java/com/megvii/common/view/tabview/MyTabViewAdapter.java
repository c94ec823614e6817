/*
 * Binds tab titles to items in a horizontal RecyclerView and marks one of them as selected. Each
 * view holder divides the strip's width among itemSize tabs and sends clicks, with its position,
 * to the base adapter's click listener. A title gets the highlight colour and the underline only
 * when its position equals choosePos. setChoosePos changes the selection and redraws the items.
 */
package com.megvii.common.view.tabview;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util3.StringUtils;

import com.megvii.common.R;
import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;

/**
 * @description: tab导航
 */
public class MyTabViewAdapter extends BaseAdapter1<MyTabViewAdapter.ViewHolder, String> {
    private int itemSize;
    private int choosePos = 0;

    public MyTabViewAdapter(Context context, int size) {
        this(context, size, 4);
    }

    public MyTabViewAdapter(Context context, int size, int dev) {
        super(context);
        // With dev 4, 3 titles give 3 tabs and 7 titles give 4; the two-argument constructor
        // passes 4.
        this.itemSize = size > dev ? dev : size;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_tabview_item;
    }

    /*================================= ViewHolder =========================================================*/

    public class ViewHolder extends BaseViewHolder<String> implements View.OnClickListener {

        private final TextView tv_tag;
        private final View view_select;

        public ViewHolder(@NonNull View itemView) {
            super(MyTabViewAdapter.this, itemView);
            // Each item's width is set here from itemSize, before any data is bound.
            StringUtils.setViewWidthDivided(itemView, itemSize);
            tv_tag = findViewById(R.id.tv_tag);
            view_select = findViewById(R.id.view_select);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }

        @Override
        public void showData(String msg) {
            tv_tag.setText(msg);

            // Every item other than choosePos is reset to the grey colour with no underline,
            // because recycled holders may still carry the highlighted look.
            if (getLayoutPosition() == choosePos) {
                tv_tag.setTextColor(itemView.getResources().getColor(R.color.color_1167D1));
                view_select.setVisibility(View.VISIBLE);
            } else {
                tv_tag.setTextColor(itemView.getResources().getColor(R.color.color_666666));
                view_select.setVisibility(View.GONE);
            }
        }
    }

    public void setChoosePos(int chooseTabIndex) {
        this.choosePos = chooseTabIndex;
        // Rebinding every item removes the highlight from the old tab and adds it to the new one.
        this.notifyDataSetChanged();
    }
}
