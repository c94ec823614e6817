/*
 * Shows string tags as a row of tabs and highlights the one at choosePos with blue text and a
 * visible select view. Taps are only forwarded to mOnItemClickListener with the row's layout
 * position. The owner must call setChoosePos to move the highlight.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.util3.StringUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class CircleHomeAdapter extends BaseAdapter1<CircleHomeAdapter.ViewHolder, String> {

    /**
     * Starts at 0, so the first tab is highlighted before any call.
     */
    private int choosePos = 0;

    public CircleHomeAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_home_item;
    }

    public void setChoosePos(int choosePos) {
        this.choosePos = choosePos;
        // Rebinding every row clears the old highlight and draws the new one.
        notifyDataSetChanged();
    }

    public class ViewHolder extends BaseViewHolder<String> implements View.OnClickListener {
        private TextView tv_tag;
        private View view_select;

        public ViewHolder(@NonNull View itemView) {
            super(CircleHomeAdapter.this, itemView);
            // Each row's width is set through StringUtils.setViewWidthDivided with 4, once, when
            // the holder is created.
            StringUtils.setViewWidthDivided(itemView, 4);
            tv_tag = (TextView) findViewById(R.id.tv_tag);
            view_select = findViewById(R.id.view_select);
            itemView.setOnClickListener(this);
        }

        @Override
        public void showData(String data) {
            tv_tag.setText(data);
            // Both branches set colour and visibility because holders are reused and would
            // otherwise keep an earlier highlight.
            if (getLayoutPosition() == choosePos) {
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_1167D1));
                view_select.setVisibility(View.VISIBLE);
            } else {
                tv_tag.setTextColor(mContext.getResources().getColor(R.color.color_666666));
                view_select.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(v, getLayoutPosition());
            }
        }
    }
}
