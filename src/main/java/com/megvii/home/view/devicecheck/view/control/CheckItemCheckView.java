/*
 * Shows a check item as a titled row with two tappable choices, normal and abnormal. A tap swaps
 * the icons, shows or hides the repair button, and writes the result into choice.isNormal. The
 * constructor inflates the layout, binds the views, seeds the state from isNormal and calls
 * refresh for the title and repair styling. Tapping the repair button passes this row to listener.
 */
package com.megvii.home.view.devicecheck.view.control;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.callback.SuccessCallback;
import app.text.TextHelper;

import com.megvii.home.R;
import com.megvii.home.model.bean.realty.CheckItemChoose;

public class CheckItemCheckView extends CheckItemBaseView implements View.OnClickListener {

    public CheckItemChoose choice;
    public SuccessCallback<CheckItemBaseView> listener;

    public TextView titleView;
    public LinearLayout normalLayout;
    public ImageView normalIcon;
    public LinearLayout abnormalLayout;
    public ImageView abnormalIcon;

    /**
     * The layout must be inflated before findViewById can find the child views. choice must also
     * be assigned before setNormal and refresh read it.
     */
    public CheckItemCheckView(Context context, int index, CheckItemChoose choice, boolean isLastItem, boolean isNormal, SuccessCallback<CheckItemBaseView> listener) {
        super(index, choice, context);

        LayoutInflater.from(context).inflate(R.layout.include_check_item_check, this);

        this.listener = listener;

        titleView = findViewById(R.id.tv_title);
        normalLayout = findViewById(R.id.ll_check_on);
        normalIcon = findViewById(R.id.iv_check_normal);
        abnormalLayout = findViewById(R.id.ll_check_in);
        abnormalIcon = findViewById(R.id.iv_check_unnormal);
        repairButton = findViewById(R.id.tv_error_repairs);
        repairButton.setOnClickListener(this);
        divider = findViewById(R.id.line);

        this.choice = choice;
        this.choice.isNormal = isNormal;

        // The last row hides its divider, so no line is drawn below the list.
        divider.setVisibility(isLastItem ? GONE : VISIBLE);
        normalLayout.setOnClickListener(this);
        abnormalLayout.setOnClickListener(this);
        // setNormal stores isNormal again and sets the icons. With false the repair button is
        // visible; with true it is INVISIBLE, so it still keeps its space in the row.
        setNormal(this.choice.isNormal);

        refresh();
    }

    @Override
    public void refresh() {
        super.refresh();
        // With index 3 and the title "Lights", the title reads "3. Lights".
        titleView.setText(index + ". " + choice.title);
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    /**
     * Because this method is final, the constructor's call always runs this body. It swaps which
     * of the two choices gets the "on" icon.
     */
    public final void setNormal(boolean normal) {
        choice.isNormal = normal;
        if (normal) {
            normalIcon.setImageResource(R.mipmap.check_contacts_on);
            abnormalIcon.setImageResource(R.mipmap.check_contacts_in);
            repairButton.setVisibility(View.INVISIBLE);
        } else {
            normalIcon.setImageResource(R.mipmap.check_contacts_in);
            abnormalIcon.setImageResource(R.mipmap.check_contacts_on);
            repairButton.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public String getTaskItemRecordId() {
        return choice.taskItemRecordId;
    }

    @Override
    public String getTip() {
        // The prompt is a fixed prefix followed by the choice title.
        return TextHelper.newBuilder("请选择").append(choice.title).toString();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_check_on) {
            setNormal(true);
        } else if (v.getId() == R.id.ll_check_in) {
            setNormal(false);
        } else if (v.getId() == R.id.tv_error_repairs) {
            // listener is not null-checked here, so a row that can receive this click needs a
            // non-null listener.
            listener.onSuccess(this);
        }
    }
}
