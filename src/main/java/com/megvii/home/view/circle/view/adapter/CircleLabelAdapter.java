/*
 * Shows tags as labels, of which at most one is selected; the chosen one gets blue text on a blue
 * label background and the others grey. The holder sets no click listener. The owner therefore
 * handles taps and calls setChoosePos, which toggles the selection and rebinds every row.
 */
package com.megvii.home.view.circle.view.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.ui.tag.TagData;

import com.megvii.common.base.adapter.BaseAdapter1;
import com.megvii.common.base.adapter.BaseViewHolder;
import com.megvii.home.R;

public class CircleLabelAdapter extends BaseAdapter1<CircleLabelAdapter.ViewHolder, TagData> {

    /**
     * -10001 means nothing is chosen; it never equals any layout position, so no label is
     * highlighted.
     */
    private int choosePos = -10001;

    public CircleLabelAdapter(Context context) {
        super(context);
    }

    public int getChoosePos() {
        return choosePos;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.adapter_circle_label_item;
    }

    /**
     * 设置选择标签
     * @param pos 点击的位置，与当前选中位置相同时取消选中
     * @return true选中，false未选中
     */
    public boolean setChoosePos(int pos) {
        boolean chooseStatus = true;
        // Example: with 2 chosen, passing 2 clears the choice and returns false; passing 4 chooses
        // 4 and returns true.
        if (pos == choosePos) {
            choosePos = -10001;
            chooseStatus = false;
        } else
            choosePos = pos;
        notifyDataSetChanged();
        return chooseStatus;
    }

    public class ViewHolder extends BaseViewHolder<TagData> {

        private TextView tv_label;

        public ViewHolder(@NonNull View itemView) {
            super(CircleLabelAdapter.this, itemView);

            tv_label = (TextView) findViewById(R.id.tv_label);
        }

        @Override
        public void showData(TagData data) {
            tv_label.setText(data.value);
            // Compared against the layout position at bind time, so notifyDataSetChanged in
            // setChoosePos is what repaints both the old and new label.
            if (choosePos == getLayoutPosition()) {
                // 选中
                tv_label.setTextColor(mContext.getResources().getColor(R.color.color_0080FF));
                tv_label.setBackgroundResource(R.drawable.shape_blue_label);
            } else {
                // 未选中
                tv_label.setTextColor(mContext.getResources().getColor(R.color.color_999999));
                tv_label.setBackgroundResource(R.drawable.shape_gray_label);
            }
        }
    }
}
