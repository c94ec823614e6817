package app.permission;

import android.content.Context;

import app.ui.ContextUtils;
import app.ui.dialog.CustomAlertDialog;
import app.util.Permission;

import com.renvovan.rainbowchat.R;

import java.text.MessageFormat;
import java.util.List;

public final class SettingsRationaleHandler implements c.s.a.b_2 {
	@Override
	public void a(Context context, Object permissions,
			c.s.a.c_2 executor) {
		List<String> txt = Permission.transformText(context, (List<String>)permissions);
		
		String msg = MessageFormat.format(
				context.getResources().getString(R.string.rb_permission_setting_content),
				ContextUtils.getAppName(context), txt);
		
		CustomAlertDialog.Builder dlg = new CustomAlertDialog.Builder(context);
		dlg.params.cancelable = false;
		dlg.setTitle2(R.string.rb_permission_setting_title);
		dlg.params.message = msg;
		dlg.setPositiveButton(R.string.rb_permission_setting_btn_go, new GoClickListener(this, executor));
		dlg.setNegativeButton(R.string.cancel, new CancelClickListener(this, executor));
		
		dlg.show2();
	}
}
