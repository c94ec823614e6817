/*
 * Wraps a click handler so that a press first dismisses AlbumPicker.videoPopup if it is showing,
 * then forwards the view; videoPopup must be non-null when a click arrives.
 */
package app.album.picker;

import android.view.View;

public final class SecondaryDismissListener implements View.OnClickListener {

    public final View.OnClickListener listener;

    public SecondaryDismissListener(View.OnClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        if (AlbumPicker.videoPopup.isShowing()) {
            AlbumPicker.videoPopup.dismiss();
        }
        listener.onClick(v);
    }
}
