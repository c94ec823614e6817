/*
 * Lists label search results. An item with an empty id is shown with a create hint and a create
 * button, and any other item with a choose hint and no button. Only the create button is
 * clickable, and it hands the item at that row to onCreateClick.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.callback.SuccessCallback;
import circle.model.LabelItem;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class CircleSearchLabelAdapter extends BaseAdapter1<CircleSearchLabelAdapter.ViewHolder, LabelItem> {

    /**
     * Called with the LabelItem whose create button was tapped; when unset, the tap does nothing.
     */
    private SuccessCallback<LabelItem> onCreateClick;

    public CircleSearchLabelAdapter(Context context) {
        super(context);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_search_label_item;
    }

    public void setOnCreateClick(SuccessCallback<LabelItem> onCreateClick) {
        this.onCreateClick = onCreateClick;
    }

    public class ViewHolder extends BaseViewHolder<LabelItem> implements View.OnClickListener {

        private TextView tv_name;
        private TextView tv_tip;
        private Button btn_create;

        public ViewHolder(@NonNull View itemView) {
            super(CircleSearchLabelAdapter.this, itemView);

            tv_name = (TextView) findViewById(R.id.tv_name);
            tv_tip = (TextView) findViewById(R.id.tv_tip);
            btn_create = (Button) findViewById(R.id.btn_create);
            btn_create.setOnClickListener(this);
        }

        @Override
        public void showData(LabelItem data) {
            tv_name.setText(data.name);
            // TextUtils.isEmpty treats both a null and an empty id as a label that can be created,
            // so both get the button.
            if (TextUtils.isEmpty(data.id)) {
                tv_tip.setText(R.string.circle_lable_create);
                btn_create.setVisibility(View.VISIBLE);
            } else {
                tv_tip.setText(R.string.circle_lable_choose);
                btn_create.setVisibility(View.GONE);
            }
        }

        @Override
        public void onClick(View v) {
            // The item is looked up by layout position at tap time rather than taken from the last
            // bound data.
            if (onCreateClick != null)
                onCreateClick.onSuccess(getItem(getLayoutPosition()));
        }
    }
}
