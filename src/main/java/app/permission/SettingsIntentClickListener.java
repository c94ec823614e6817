/*
 * Opens this app's permission settings screen when the dialog button is pressed. It compares the
 * lowercased Build.MANUFACTURER against each maker branch in order and tries that maker's known
 * components one by one with hasActivity. When none resolves, it falls back to the system
 * app-details screen from defaultIntent. The chosen screen is started for result with request code
 * 7001, and if starting it throws, the default screen is started instead.
 */
package app.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

/**
 * Android 6.0+权限系统的再获取权限事件快捷响应（即：直接打开应用的权限设置界面）。
 * */
public final class SettingsIntentClickListener implements DialogInterface.OnClickListener {
	public final Activity activity;

	/** The phone maker, which picks its own permission settings screen. */
	private static final String MARK = Build.MANUFACTURER.toLowerCase();
	
	public SettingsIntentClickListener(Activity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Activity activity = this.activity;

		// 按手机厂商选择对应的权限设置页面，找不到时使用默认的设置页面
		String brand = MARK;
		Intent intent;
		if (brand.contains("")) {
			Activity context = activity;
			intent = new Intent();
			intent.setClassName("", "com.huawei.permissionmanager.ui.MainActivity");
			if (!hasActivity(context, intent)) {
				intent = defaultIntent(context);
			}
		} else if (brand.contains("")) {
			Context context = activity;
			// Three targets are tried in order: the editor action, then two security-center
			// components; the extra_pkgname extra set first stays on the intent when setClassName
			// changes the component.
			intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
			intent.putExtra("extra_pkgname", context.getPackageName());
			if (!hasActivity(context, intent)) {
				intent.setClassName("com.miui.securitycenter",
						"com.miui.permcenter.permissions.AppPermissionsEditorActivity");
				if (!hasActivity(context, intent)) {
					intent.setClassName("com.miui.securitycenter",
							"com.miui.permcenter.permissions.PermissionsEditorActivity");
					if (!hasActivity(context, intent)) {
						intent = defaultIntent(context);
					}
				}
			}
		} else if (brand.contains("oppo")) {
			Context context = activity;
			intent = new Intent();
			intent.putExtra("packageName", context.getPackageName());
			// The same intent and its packageName extra are reused for the second component; only
			// the component changes before the next hasActivity check.
			intent.setClassName("com.color.safecenter", "com.color.safecenter.permission.PermissionManagerActivity");
			if (!hasActivity(context, intent)) {
				intent.setClassName("com.oppo.safe", "com.oppo.safe.permission.PermissionAppListActivity");
				if (!hasActivity(context, intent)) {
					intent = defaultIntent(context);
				}
			}
		} else if (brand.contains("vivo")) {
			Context context = activity;
			intent = new Intent();
			intent.putExtra("packagename", context.getPackageName());
			intent.setClassName("com.vivo.permissionmanager",
					"com.vivo.permissionmanager.activity.SoftPermissionDetailActivity");
			if (!hasActivity(context, intent)) {
				intent.setClassName("", "com.iqoo.secure.safeguard.SoftPermissionDetailActivity");
				if (!hasActivity(context, intent)) {
					intent = defaultIntent(context);
				}
			}
		} else if (brand.contains("")) {
			Context context = activity;
			intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
			intent.putExtra("packageName", context.getPackageName());
			intent.setClassName("", "com.meizu.safe.security.AppSecActivity");
			if (!hasActivity(context, intent)) {
				intent = defaultIntent(context);
			}
		} else {
			intent = defaultIntent(activity);
		}

		//try-catch：部分手机的设置页面可能打不开，防止crash
		try {
			// 7001 is the request code the activity's onActivityResult sees when the user returns.
			// The catch covers a chosen screen that resolves but still fails to start, such as one
			// that refuses outside callers.
			activity.startActivityForResult(intent, 7001);
		} catch (Exception ex) {
			Intent defaultIntent = defaultIntent(activity);
			activity.startActivityForResult(defaultIntent, 7001);
		}
	}

	/** The system's details screen of this app. */
	private static Intent defaultIntent(Context context) {
		// Builds the standard ACTION_APPLICATION_DETAILS_SETTINGS intent with a package:<name> URI
		// for this app.
		Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		intent.setData(Uri.fromParts("package", context.getPackageName(), null));
		return intent;
	}

	private static boolean hasActivity(Context context, Intent intent) {
		PackageManager packageManager = context.getPackageManager();
		// True when at least one activity matches; MATCH_DEFAULT_ONLY limits the query to
		// activities that accept the DEFAULT category, as startActivity requires for implicit
		// intents.
		return packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY).size() > 0;
	}
}
