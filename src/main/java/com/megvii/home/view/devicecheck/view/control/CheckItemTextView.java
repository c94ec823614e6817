/*
 * Shows a free-text check item as a titled text field, prefilled from curValue. No repair button
 * is assigned, so repairButton stays null and the base refresh skips the repair styling. The
 * constructor seeds curValue, inflates the layout, binds the views and then calls refresh.
 */
package com.megvii.home.view.devicecheck.view.control;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.widget.EditText;
import android.widget.TextView;

import app.text.TextHelper;

import com.megvii.home.R;
import com.megvii.home.model.bean.realty.CheckItemText;

public class CheckItemTextView extends CheckItemBaseView {

    public CheckItemText item3;
    public TextView titleView;
    public EditText contentView;

    public CheckItemTextView(Context context, int index, CheckItemText item, boolean isLastItem, String curValue) {
        super(index, item, context);
        item3 = item;
        item3.curValue = curValue;

        LayoutInflater.from(context).inflate(R.layout.include_check_item_text, this);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.et_content);
        divider = findViewById(R.id.line);
        // The last row hides its divider.
        divider.setVisibility(isLastItem ? GONE : VISIBLE);

        refresh();
    }

    @Override
    public boolean isEmpty() {
        // Text made only of whitespace counts as empty.
        return contentView.getText().toString().trim().length() == 0;
    }


    @Override
    public void refresh() {
        super.refresh();
        titleView.setText(index + ". " + item3.title);
        // A null or empty curValue leaves the field as the layout defines it, so refresh never
        // clears text the user has typed.
        if (!TextUtils.isEmpty(item3.curValue)) {
            contentView.setText(item3.curValue);
        }
    }

    public String getContent() {
        return TextHelper.editTextValue(contentView);
    }

    @Override
    public String getTaskItemRecordId() {
        return item3.taskItemRecordId;
    }

    @Override
    public String getTip() {
        // The prompt is a fixed prefix followed by the item title.
        return TextHelper.newBuilder("请输入").append(item3.title).toString();
    }
}
