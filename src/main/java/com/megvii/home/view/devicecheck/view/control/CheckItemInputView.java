/*
 * Shows a numeric check item as a titled text field. Each edit is parsed to a float and stored in
 * item2.curValue. While item2.isCorrect() is false, an error line, tip text and repair button are
 * shown. The constructor seeds curValue, binds the views, registers this as the text watcher and
 * then calls refresh. The repair button passes this row to listener when one is set.
 */
package com.megvii.home.view.devicecheck.view.control;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.text.TextHelper;

import com.megvii.home.R;
import com.megvii.home.model.bean.realty.CheckItemInput;

public class CheckItemInputView extends CheckItemBaseView implements TextWatcher, View.OnClickListener {

    public CheckItemInput item2;
    public SuccessCallback<CheckItemBaseView> listener;

    public TextView titleView;
    public EditText contentView;
    public TextView errorTipView;
    public View errorLine;

    /**
     * The watcher is added before refresh runs, so the setText inside refresh already triggers
     * afterTextChanged.
     */
    public CheckItemInputView(final Context context, int index, CheckItemInput item, boolean isLastItem, int curValue, SuccessCallback<CheckItemBaseView> listener) {
        super(index, item, context);
        this.listener = listener;
        this.item2 = item;
        this.item2.curValue = curValue;

        LayoutInflater.from(context).inflate(R.layout.include_check_item_input, this);

        titleView = findViewById(R.id.tv_title);
        contentView = findViewById(R.id.et_content);
        repairButton = findViewById(R.id.tv_error_repairs);
        repairButton.setOnClickListener(this);
        errorLine = findViewById(R.id.line_error);
        errorTipView = findViewById(R.id.tv_error_bootom_tip);
        divider = findViewById(R.id.line);

        contentView.addTextChangedListener(this);

        divider.setVisibility(isLastItem ? GONE : VISIBLE);

        refresh();
    }

    @Override
    public void onClick(View v) {
        // A null listener makes the repair tap do nothing.
        if (listener != null) {
            listener.onSuccess(this);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The trimmed field text is parsed and validated with the error state visible, so every
        // edit can turn the error views on or off.
        float value = CommonUtils.parseFloat(contentView.getText().toString().trim());
        updateValidity(value, false);
    }

    @Override
    public boolean isEmpty() {
        // Text made only of whitespace counts as empty.
        return contentView.getText().toString().trim().length() == 0;
    }

    @Override
    public void refresh() {
        super.refresh();
        titleView.setText(index + ". " + item2.title);
        // Only positive values are written into the field. A stored 5 becomes the text "5.0",
        // because curValue holds a floating value. That setText fires afterTextChanged, which
        // validates with errors visible.
        if (item2.curValue > 0) {
            contentView.setText(String.valueOf(item2.curValue));
        }
        // The same error tip serves as the empty-field hint and as the text under the field.
        contentView.setHint(item2.getErrorTip());
        errorTipView.setText(item2.getErrorTip());
        // This silent call runs last, so it hides every error view. It also sets curValue to 0
        // until the next edit parses the field again.
        updateValidity(0, true);
    }

    // silent hides the error state even when the value is not correct
    public final void updateValidity(float value, boolean silent) {
        // The value is stored first, so isCorrect judges the new number. Errors are shown only
        // when the value fails and silent is false. Otherwise the three error views are GONE and
        // the text returns to color_212121.
        item2.curValue = value;
        if (!item2.isCorrect() && !silent) {
            repairButton.setVisibility(VISIBLE);
            errorTipView.setVisibility(VISIBLE);
            errorTipView.setText(item2.getErrorTip());
            errorLine.setVisibility(VISIBLE);
            contentView.setTextColor(getContext().getResources().getColor(R.color.color_C50101));
        } else {
            repairButton.setVisibility(GONE);
            errorTipView.setVisibility(GONE);
            errorLine.setVisibility(GONE);
            contentView.setTextColor(getContext().getResources().getColor(R.color.color_212121));
        }
    }

    public String getContent() {
        return TextHelper.editTextValue(contentView);
    }

    @Override
    public String getTaskItemRecordId() {
        return item2.taskItemRecordId;
    }

    @Override
    public String getTip() {
        // The prompt is a fixed prefix followed by the item title.
        return TextHelper.newBuilder("请输入").append(item2.title).toString();
    }
}
