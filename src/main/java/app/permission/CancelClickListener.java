/*
 * Dialog button listener that ends a pending runtime-permission request by calling cancel on the
 * RequestExecutor it was built with.
 */
package app.permission;

import com.yanzhenjie.permission.RequestExecutor;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

	public final RequestExecutor callback;

	public CancelClickListener(SettingsRationaleHandler locationManageHandler, RequestExecutor callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		this.callback.cancel();
	}
}
