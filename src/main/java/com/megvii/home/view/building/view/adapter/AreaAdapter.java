/*
 * Binds a list of AreaNode items to rows, showing each node's name and showing an extra image only
 * for nodes that report themselves as the last child. Each holder looks up its row widgets once,
 * in field initializers, and reuses them every time it is bound.
 */
package com.megvii.home.view.building.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.model.device2.AreaNode;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class AreaAdapter extends BaseAdapter1<AreaAdapter.ViewHolder, AreaNode> {
    private String curAreaId;

    public AreaAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_area_item;
    }

    public class ViewHolder extends BaseViewHolder<AreaNode> {
        private TextView tv_name = findViewById(R.id.tv_name);
        private ImageView iv_look_img = findViewById(R.id.iv_look_img);

        public ViewHolder(View v) {
            super(AreaAdapter.this, v);
        }

        @Override
        public void showData(AreaNode areaNode) {
            tv_name.setText(areaNode.getName());
            // Both branches set the visibility because holders are recycled; without resetting to
            // GONE, a reused row would keep the image shown for an earlier node.
            if(areaNode.isLastChild()){
                iv_look_img.setVisibility(View.VISIBLE);
            }else{
                iv_look_img.setVisibility(View.GONE);
            }
        }
    }
}
