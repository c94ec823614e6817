/*
 * Returns true only for the back key while the popup exists and is showing, after handing the text
 * view to AppUtils.dismissPopup; every other case returns false so the event keeps propagating.
 */
package app.parking.home.ui.keyboard;

import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.megvii.home.view.parking.view.widget.DrawableTextView;

import app.api.AppUtils;

/**
 * Handles the back key while the keyboard popup is showing.
 */
public final class PopupKeyListener implements View.OnKeyListener {

    public final PopupWindow popupWindow;
    public final DrawableTextView keyTextView;

    public PopupKeyListener(PopupWindow popupWindow, DrawableTextView keyTextView) {
        this.popupWindow = popupWindow;
        this.keyTextView = keyTextView;
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) return false;
        PopupWindow popup = popupWindow;
        // A null or hidden popup leaves back to the default handling.
        if (popup == null || !popup.isShowing()) return false;
        AppUtils.dismissPopup(keyTextView);
        return true;
    }
}
