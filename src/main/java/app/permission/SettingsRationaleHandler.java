/*
 * Rationale shown by the runtime request when permissions need an explanation: a dialog names the
 * app and the readable permissions, and its Go button resumes the request through GoClickListener
 * while Cancel stops it through CancelClickListener.
 */
package app.permission;

import android.content.Context;

import app.ui.ContextUtils;
import app.ui.dialog.CustomAlertDialog;
import com.yanzhenjie.permission.runtime.Permission;

import com.renvovan.rainbowchat.R;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RequestExecutor;

import java.text.MessageFormat;
import java.util.List;

public final class SettingsRationaleHandler implements Rationale<List<String>> {
	@Override
	public void showRationale(Context context, List<String> permissions,
			RequestExecutor executor) {
		List<String> txt = Permission.transformText(context, (List<String>)permissions);
		
		String msg = MessageFormat.format(
				context.getResources().getString(R.string.rb_permission_setting_content),
				ContextUtils.getAppName(context), txt);
		
		CustomAlertDialog.Builder dlg = new CustomAlertDialog.Builder(context);
		// Not cancelable, so the paused request only moves on through one of the two buttons.
		dlg.params.cancelable = false;
		dlg.setTitle2(R.string.rb_permission_setting_title);
		dlg.params.message = msg;
		dlg.setPositiveButton(R.string.rb_permission_setting_btn_go, new GoClickListener(this, executor));
		dlg.setNegativeButton(R.string.cancel, new CancelClickListener(this, executor));
		
		dlg.show2();
	}
}
