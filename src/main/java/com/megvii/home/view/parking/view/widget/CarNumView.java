package com.megvii.home.view.parking.view.widget;

import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.api.AppUtils;
import app.parking.home.ui.keyboard.CarNumberKeyboardView;
import app.parking.home.ui.keyboard.PopupKeyListener;
import app.parking.home.ui.keyboard.PopupShowTask;

import com.megvii.home.R;

/**
 * Plate number input: one cell per character, typed on CarNumberKeyboardView shown in a popup at
 * the bottom of the window. The first cell takes a province, the others letters and digits; the
 * eighth cell is for new-energy plates and may stay empty.
 */
public class CarNumView extends LinearLayout implements View.OnClickListener,
        KeyboardView.OnKeyboardActionListener {
    /** Key codes of the keyboards' own keys (res/xml/keyboard_car_number_*.xml). */
    public static final int CODE_TO_LETTERS = 64578;
    public static final int CODE_TO_PROVINCES = 1163658;
    /** Letters that plates never use; their keys are drawn greyed and do nothing. */
    public static final int CODE_I = 73;
    public static final int CODE_O = 79;

    public static final int CELL_COUNT = 8;

    public final DrawableTextView[] cells = new DrawableTextView[CELL_COUNT];
    /** The cell the next key goes into. */
    public int index;
    public CarNumberKeyboardView keyboardView;
    public PopupWindow popupWindow;

    public CarNumView(Context context) {
        this(context, null);
    }

    public CarNumView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        for (int i = 0; i < CELL_COUNT; i++) {
            DrawableTextView cell = new DrawableTextView(context);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            cell.setBackgroundResource(R.drawable.btn_white);
            cell.setOnClickListener(this);
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            addView(cell, params);
            cells[i] = cell;
        }
    }

    /** The plate typed so far, cells joined in order. */
    public String getCarNum() {
        StringBuilder builder = new StringBuilder();
        for (DrawableTextView cell : cells) {
            builder.append(cell.getText());
        }
        return builder.toString();
    }

    /** Empties every cell, closes the keyboard and starts again at the province cell. */
    public void clearInput() {
        for (DrawableTextView cell : cells) {
            cell.setText("");
        }
        index = 0;
        dismissKeyboard();
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < CELL_COUNT; i++) {
            if (cells[i] == v) {
                // A cell after the typed ones starts at the first empty cell instead.
                index = Math.min(i, filledCount());
            }
        }
        showKeyboard();
    }

    private int filledCount() {
        int count = 0;
        while (count < CELL_COUNT && cells[count].length() > 0) {
            count++;
        }
        return count;
    }

    public void showKeyboard() {
        if (keyboardView == null) {
            keyboardView = new CarNumberKeyboardView(getContext());
            keyboardView.setOnKeyboardActionListener(this);
            popupWindow = new PopupWindow(keyboardView, ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            popupWindow.setFocusable(false);
            popupWindow.setOutsideTouchable(false);
        }
        switchKeyboard();
        DrawableTextView cell = cells[Math.min(index, CELL_COUNT - 1)];
        // AppUtils.dismissPopup finds the popup through this tag.
        for (DrawableTextView each : cells) {
            each.setTag(R.id.keyboard, popupWindow);
        }
        cell.setOnKeyListener(new PopupKeyListener(popupWindow, cell));
        if (!popupWindow.isShowing()) {
            post(new PopupShowTask(popupWindow, this));
        }
    }

    public void dismissKeyboard() {
        AppUtils.dismissPopup(cells[0]);
    }

    /** Provinces for the first cell, letters and digits for the rest. */
    private void switchKeyboard() {
        Keyboard keyboard = index == 0 ? keyboardView.provinceKeyboard : keyboardView.letterKeyboard;
        if (keyboardView.getKeyboard() != keyboard) {
            keyboardView.setKeyboard(keyboard);
        }
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (primaryCode == Keyboard.KEYCODE_DELETE) {
            // Deletes the last typed character.
            int filled = filledCount();
            if (filled > 0) {
                cells[filled - 1].setText("");
                index = filled - 1;
            }
            switchKeyboard();
        } else if (primaryCode == Keyboard.KEYCODE_DONE || primaryCode == Keyboard.KEYCODE_CANCEL) {
            dismissKeyboard();
        } else if (primaryCode == CODE_TO_LETTERS) {
            keyboardView.setKeyboard(keyboardView.letterKeyboard);
        } else if (primaryCode == CODE_TO_PROVINCES) {
            keyboardView.setKeyboard(keyboardView.provinceKeyboard);
        } else if (primaryCode != CODE_I && primaryCode != CODE_O && index < CELL_COUNT) {
            cells[index].setText(new String(Character.toChars(primaryCode)));
            index++;
            if (index >= CELL_COUNT) {
                dismissKeyboard();
            } else {
                switchKeyboard();
            }
        }
    }

    @Override
    public void onPress(int primaryCode) {
    }

    @Override
    public void onRelease(int primaryCode) {
    }

    @Override
    public void onText(CharSequence text) {
        // Keys carry codes only.
    }

    @Override
    public void swipeLeft() {
    }

    @Override
    public void swipeRight() {
    }

    @Override
    public void swipeDown() {
    }

    @Override
    public void swipeUp() {
    }

    @Override
    protected void onDetachedFromWindow() {
        dismissKeyboard();
        super.onDetachedFromWindow();
    }
}
