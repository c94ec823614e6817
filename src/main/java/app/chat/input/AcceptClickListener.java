/*
 * Click handler for the incoming-call dialog's accept button. It runs the shared accept path, then
 * the dialog's onAccepted hook, before the background accept task finishes.
 */
package app.chat.input;

import android.view.View;

public class AcceptClickListener implements View.OnClickListener {
    public final RequestComeDialog dialog;

    public AcceptClickListener(final RequestComeDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        RequestComeDialog.handleResponse(this.dialog, true);
        this.dialog.onAccepted();
    }
}
