/*
 * Same flow as the cancel listener: on a click it passes the dialog to the callback if it is
 * non-null, then dismisses the dialog.
 */
package app.ui;

import android.content.DialogInterface;

public final class ConfirmClickListener implements DialogInterface.OnClickListener {
	public final DialogCallback callback;

	public ConfirmClickListener(DialogCallback paramDialogCallback) {
		this.callback = paramDialogCallback;
	}

	public void onClick(DialogInterface paramDialogInterface,
                        int paramInt) {
		if (this.callback != null)
			this.callback.onResult(paramDialogInterface);
		paramDialogInterface.dismiss();
	}
}
