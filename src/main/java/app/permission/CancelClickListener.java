package app.permission;

import android.content.DialogInterface;

public class CancelClickListener implements DialogInterface.OnClickListener {

	public final c.s.a.c_2 callback;

	public CancelClickListener(SettingsRationaleHandler locationManageHandler, c.s.a.c_2 callback) {
		this.callback = callback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		((c.s.a.g.c_2) this.callback).g();
	}
}
