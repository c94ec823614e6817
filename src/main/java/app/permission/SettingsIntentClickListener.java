package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

/**
 * Android 6.0+权限系统的再获取权限事件快捷响应（即：直接打开应用的权限设置界面）。
 * */
public final class SettingsIntentClickListener implements DialogInterface.OnClickListener {
	public final Activity activity;
	
	public SettingsIntentClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Activity activity = this.activity;
		c.s.a.h.a_2 holder = new c.s.a.h.a_2(activity);
		c.s.a.g.g.a_2 settingPage = new c.s.a.g.g.a_2(holder);

		// 按手机厂商选择对应的权限设置页面，找不到时使用默认的设置页面
		String brand = c.s.a.g.g.a_2.b;
		Intent intent;
		if (brand.contains("")) {
			Activity context = ((c.s.a.h.a_2) settingPage.a).a;
			intent = new Intent();
			intent.setClassName("", "com.huawei.permissionmanager.ui.MainActivity");
			if (!c.s.a.g.g.a_2.b(context, intent)) {
				intent = c.s.a.g.g.a_2.a(context);
			}
		} else if (brand.contains("")) {
			Context context = ((c.s.a.h.a_2) settingPage.a).a;
			intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
			intent.putExtra("extra_pkgname", context.getPackageName());
			if (!c.s.a.g.g.a_2.b(context, intent)) {
				intent.setClassName("com.miui.securitycenter",
						"com.miui.permcenter.permissions.AppPermissionsEditorActivity");
				if (!c.s.a.g.g.a_2.b(context, intent)) {
					intent.setClassName("com.miui.securitycenter",
							"com.miui.permcenter.permissions.PermissionsEditorActivity");
					if (!c.s.a.g.g.a_2.b(context, intent)) {
						intent = c.s.a.g.g.a_2.a(context);
					}
				}
			}
		} else if (brand.contains("oppo")) {
			Context context = ((c.s.a.h.a_2) settingPage.a).a;
			intent = new Intent();
			intent.putExtra("packageName", context.getPackageName());
			intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
			if (!c.s.a.g.g.a_2.b(context, intent)) {
				intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");
				if (!c.s.a.g.g.a_2.b(context, intent)) {
					intent = c.s.a.g.g.a_2.a(context);
				}
			}
		} else if (brand.contains("vivo")) {
			Context context = ((c.s.a.h.a_2) settingPage.a).a;
			intent = new Intent();
			intent.putExtra("packagename", context.getPackageName());
			intent.setClassName("com.vivo.permissionmanager",
					"com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
			if (!c.s.a.g.g.a_2.b(context, intent)) {
				intent.setClassName("", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
				if (!c.s.a.g.g.a_2.b(context, intent)) {
					intent = c.s.a.g.g.a_2.a(context);
				}
			}
		} else if (brand.contains("")) {
			Context context = ((c.s.a.h.a_2) settingPage.a).a;
			intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
			intent.putExtra("packageName", context.getPackageName());
			intent.setClassName("", "com.meizu.safe.security.AppSecActivity");
			if (!c.s.a.g.g.a_2.b(context, intent)) {
				intent = c.s.a.g.g.a_2.a(context);
			}
		} else {
			intent = c.s.a.g.g.a_2.a(((c.s.a.h.a_2) settingPage.a).a);
		}

		//try-catch：部分手机的设置页面可能打不开，防止crash
		try {
			((c.s.a.h.a_2) settingPage.a).a.startActivityForResult(intent, 7001);
		} catch (Exception ex) {
			Intent defaultIntent = c.s.a.g.g.a_2.a(((c.s.a.h.a_2) settingPage.a).a);
			((c.s.a.h.a_2) settingPage.a).a.startActivityForResult(defaultIntent, 7001);
		}
	}
}
