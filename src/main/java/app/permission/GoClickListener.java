/*
 * Dialog button listener that lets a paused runtime-permission request go on, calling execute on
 * the RequestExecutor it was built with.
 */
package app.permission;

import com.yanzhenjie.permission.RequestExecutor;

import android.content.DialogInterface;

public class GoClickListener implements DialogInterface.OnClickListener {

	public final RequestExecutor callback;

	public GoClickListener(SettingsRationaleHandler locationManageHandler, RequestExecutor callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface in, int which) {
		this.callback.execute();
	}

}
