/*
 * Wraps a click handler so that a press first dismisses AlbumPicker.photoPopup if it is showing,
 * then forwards the same view to the wrapped handler; photoPopup must be non-null when a click
 * arrives.
 */
package app.album.picker;

import android.view.View;

public final class DismissOnClickListener implements View.OnClickListener {

    /**
     * 实际的点击处理对象
     */
    public final View.OnClickListener listener;

    public DismissOnClickListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (AlbumPicker.photoPopup.isShowing()) {
            AlbumPicker.photoPopup.dismiss();
        }
        listener.onClick(v);
    }
}
