/*
 * Dialog button listener that hands the clicked dialog to the callback when one was given, then
 * dismisses the dialog; the button index is ignored.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelClickListener implements DialogInterface.OnClickListener {
	public final DialogCallback callback;

	public CancelClickListener(DialogCallback paramDialogCallback) {
		this.callback = paramDialogCallback;
	}

	@Override
	public void onClick(DialogInterface paramDialogInterface,
			int paramInt) {
		if (callback != null) {
			callback.onResult(paramDialogInterface);
		}
		paramDialogInterface.dismiss();
	}
}
