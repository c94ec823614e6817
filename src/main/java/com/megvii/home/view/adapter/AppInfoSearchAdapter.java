/*
 * Binds each AppEntity in the search results to one row inflated from a fixed layout. The base
 * adapter asks getItemLayoutId for that layout, and ViewHolder.showData fills the row for each
 * item, choosing the icon source in a fixed order of preference.
 */
package com.megvii.home.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.CommonUtils;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;
import com.megvii.home.model.bean.home.AppEntity;

/**
 * Result rows of the app search: the app's icon and name.
 */
public class AppInfoSearchAdapter extends BaseAdapter1<AppInfoSearchAdapter.ViewHolder, AppEntity> {

    public AppInfoSearchAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_home_app_search_item;
    }

    public class ViewHolder extends BaseViewHolder<AppEntity> {
        private ImageView iv_icon;
        private TextView tv_name;

        public ViewHolder(View itemView) {
            // The outer adapter instance is passed to the base holder, so ViewHolder has to stay
            // an inner, non-static class.
            super(AppInfoSearchAdapter.this, itemView);
            iv_icon = (ImageView) findViewById(R.id.iv_icon);
            tv_name = (TextView) findViewById(R.id.tv_name);
        }

        @Override
        public void showData(AppEntity item) {
            tv_name.setText(item.name);
            // A non-empty iconUri wins even when iconRes is also set. The default image goes to
            // CommonUtils.loadImage as an argument.
            if (!TextUtils.isEmpty(item.iconUri)) {
                CommonUtils.loadImage(context, item.iconUri, iv_icon, R.mipmap.album_img_default_nor, false);
            } else if (item.iconRes != 0) {
                iv_icon.setImageResource(item.iconRes);
            } else {
                iv_icon.setImageResource(R.mipmap.album_img_default_nor);
            }
        }
    }
}
