/*
 * Handles the refuse button: it tells the dialog the request was refused, then dismisses it, so
 * the refusal runs before the dialog closes.
 */
package app.chat.input;

import android.view.View;

/**
 * 点击拒绝，关闭dialog
 */
public class DialogDismissClickListener implements View.OnClickListener {

    public final VoiceCallOutDialog dialog;

    public DialogDismissClickListener(VoiceCallOutDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.onRequestRefused();
        dialog.dismiss();
    }
}
