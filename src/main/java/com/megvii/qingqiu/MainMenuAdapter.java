/*
 * Drives the bottom tab bar. The base adapter inflates item_main_menu for each item, and each
 * ViewHolder paints its cell from a ListItemStyle. It compares the holder's layout position with
 * curIndex to decide the selected look. setIndex moves curIndex and rebinds every cell, so at most
 * one cell is drawn selected at a time.
 */
package com.megvii.qingqiu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.di.ListItemStyle;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.renvovan.rainbowchat.R;

/**
 * 首页底部菜单。
 * One cell per tab: the icon (drawn selected for the current tab), the title (accent colour for
 * the current tab) and an unread badge holding the item's count (ListItemStyle.position), hidden
 * at 0.
 */
public class MainMenuAdapter extends BaseAdapter1<MainMenuAdapter.ViewHolder, ListItemStyle> {
    /** The selected tab. */
    private int curIndex = 0;

    public MainMenuAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.item_main_menu;
    }

    /**
     * The whole list is rebound because both the old and the new tab change appearance. An index
     * that matches no position leaves every cell unselected.
     */
    public void setIndex(int index) {
        this.curIndex = index;
        notifyDataSetChanged();
    }

    public int getCurIndex() {
        return curIndex;
    }

    /*================================= ViewHolder =========================================================*/

    public class ViewHolder extends BaseViewHolder<ListItemStyle> {

        private final ImageView iv_menu_icon;
        private final TextView tv_menu_title;
        private final TextView tv_menu_badge;

        public ViewHolder(@NonNull View itemView) {
            super(MainMenuAdapter.this, itemView);
            iv_menu_icon = findViewById(R.id.iv_menu_icon);
            tv_menu_title = findViewById(R.id.tv_menu_title);
            tv_menu_badge = findViewById(R.id.tv_menu_badge);
        }

        @Override
        public void showData(ListItemStyle item) {
            // Selection goes by position, not by item: whatever item sits at position curIndex is
            // highlighted.
            boolean selected = getLayoutPosition() == curIndex;
            iv_menu_icon.setImageResource(item.iconRes);
            iv_menu_icon.setSelected(selected);
            tv_menu_title.setText(item.title);
            tv_menu_title.setTextColor(selected ? item.accentColor : item.textColor);
            // Only values above zero show the badge, so negative counts are hidden as well. GONE
            // also removes the badge from the layout rather than leaving a blank space.
            if (item.position > 0) {
                tv_menu_badge.setVisibility(View.VISIBLE);
                tv_menu_badge.setText(String.valueOf(item.position));
            } else {
                tv_menu_badge.setVisibility(View.GONE);
            }
        }
    }
}
