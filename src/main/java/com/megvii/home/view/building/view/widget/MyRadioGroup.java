package com.megvii.home.view.building.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * A radio group whose buttons may sit in nested layouts (rows of buttons), unlike RadioGroup,
 * which only manages its direct children. At most one RadioButton anywhere below it is checked.
 */
public class MyRadioGroup extends LinearLayout {
    private int checkedId = View.NO_ID;
    private boolean updating;

    private final CompoundButton.OnCheckedChangeListener childListener =
            new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton button, boolean isChecked) {
                    if (updating || !isChecked) {
                        return;
                    }
                    checkButton(button.getId());
                }
            };

    public MyRadioGroup(Context context) {
        super(context);
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        bindButtons(child);
    }

    /** Listens to every RadioButton in the subtree of view. */
    private void bindButtons(View view) {
        if (view instanceof RadioButton) {
            RadioButton button = (RadioButton) view;
            button.setOnCheckedChangeListener(childListener);
            if (button.isChecked()) {
                checkButton(button.getId());
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bindButtons(group.getChildAt(i));
            }
        }
    }

    /** Checks the RadioButton with the given id and unchecks all the others. */
    public void checkButton(int id) {
        updating = true;
        setChecked(this, id);
        updating = false;
        checkedId = id;
    }

    private static void setChecked(View view, int id) {
        if (view instanceof RadioButton) {
            ((RadioButton) view).setChecked(view.getId() == id);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                setChecked(group.getChildAt(i), id);
            }
        }
    }

    /** The id of the checked RadioButton, or View.NO_ID when none is checked. */
    public int getCheckedRadioButtonId() {
        return checkedId;
    }
}
