/*
 * Runnable that shows the popup at the bottom of the anchor view's window with zero offsets, then
 * updates it.
 */
package app.parking.home.ui.keyboard;

import android.view.View;
import android.widget.PopupWindow;

import app.util.log.Logger2;

public final class PopupShowTask implements Runnable {
    public final PopupWindow popupWindow;
    public final View anchorView;

    @Override
    public final void run() {
        PopupWindow popupWindow2 = popupWindow;
        View view = anchorView;
        try {
            // 16: adjust-resize soft input; 80: bottom gravity
            popupWindow2.setSoftInputMode(16);
            popupWindow2.showAtLocation(view, 80, 0, 0);
            popupWindow2.update();
        } catch (Exception e) {
            // Any exception from showing is logged and swallowed, so a failed show never
            // propagates out of run.
            Logger2.logThrowable(e);
        }
    }

    public PopupShowTask(PopupWindow popupWindow2, View view) {
        this.popupWindow = popupWindow2;
        this.anchorView = view;
    }
}
