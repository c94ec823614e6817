/*
 * Click handler for the incoming-call dialog's reject button. It runs the shared reject path, then
 * the dialog's onRejected hook; a permission denial reaches it through performClick.
 */
package app.chat.input;

import android.view.View;

public class RejectClickListener implements View.OnClickListener {
    public final RequestComeDialog dialog;
    public RejectClickListener(final RequestComeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RequestComeDialog.handleResponse(this.dialog, false);
        this.dialog.onRejected();
    }
}
