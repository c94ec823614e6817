package app.util;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

/**
 * Enables a button only while every one of its input views holds some text; it is added as the
 * TextWatcher of each of them.
 */
public class ButtonEnabler implements TextWatcher {
    public final View button;
    /** The inputs that must all be filled in */
    public TextView[] views = new TextView[0];

    public ButtonEnabler(View button) {
        this.button = button;
    }

    public void updateButtonState() {
        boolean filled = true;
        for (TextView view : views) {
            if (view == null || TextUtils.isEmpty(view.getText())) {
                filled = false;
                break;
            }
        }
        button.setEnabled(filled);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        updateButtonState();
    }
}
