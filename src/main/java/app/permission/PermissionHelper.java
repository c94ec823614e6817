/*
 * Requests Android runtime permissions through the com.yanzhenjie.permission Runtime API and
 * reports results to Observer callbacks. Apart from isGranted, every method ends in the
 * five-argument requestPermissions. That method checks the permissions against the manifest list,
 * which is read once into a static cache shared by all calls. It then starts one Runtime request
 * with SettingsRationaleHandler as its rationale. Two Actions turn the results into readable names
 * for the observers. On a permanent refusal it can open a dialog leading to the settings page, and
 * overloads given a null denied observer substitute a toast.
 */
package app.permission;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.runtime.Runtime;
import com.yanzhenjie.permission.source.ActivitySource;

import app.text.TextHelper;
import app.ui.ContextUtils;
import app.ui.dialog.CustomAlertDialog;
import com.yanzhenjie.permission.runtime.Permission;
import app.util.permission.BaseClickListener;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

public class PermissionHelper {
	public static final String TAG = "";

	/** The permissions the manifest registers, read once. */
	private static List<String> sAppPermissions;

	/**
	 * 动态权限的申请处理方法。
	 * @param activity 当前页面
	 * @param grantedObserver 在授权成功时fire的观察者对象
	 * @param deniedObserver 在授权失败时fire的观察者对象
	 * @param openNewSettingsUIForRetryOnAlwaysDenied 在权限被永久拒绝的情况下，是否弹窗引导用户打开应用的权限设置页面
	 * @param permissions 要申请的权限列表
	 * */
	public static void requestPermissions(Activity activity,
										  Observer grantedObserver, Observer deniedObserver,
										  boolean openNewSettingsUIForRetryOnAlwaysDenied,
										  String... permissions) {
		// 将权限转为可读的文字，用于日志显示
		final List<String> permissionNames = Permission.transformText(activity, Arrays.asList(permissions));

		//-------------------------------------------------------------------------- 【申请结果的回调通知】 BEGIN
		/** 【动态权限申请】申请成功 */
		final Action<List<String>> requestSuccess = new Action<List<String>>() {
			// The granted observer receives readable names from Permission.transformText, not raw
			// permission strings; the log prints every requested name, not only the granted ones,
			// and a null grantedObserver is skipped.
			@Override
			public void onAction(List<String> result) {
				// 申请通过的权限列表
				List<String> grantPermissions = Permission.transformText(activity, (List<String>) result);

				// 显示申请的权限列表，以便调试期间能准确了解权限申请情况
				Log.i(TAG, "[动态权限onGranted]权限"
						+ Arrays.toString(permissionNames.toArray())
						+ "");

				// 权限申请成功后的回调通知
				if(grantedObserver != null)
					grantedObserver.update(null, grantPermissions);
			}
		};

		/** 【动态权限申请】申请失败 */
		final Action<List<String>> requestFail = new Action<List<String>>() {
			// The denied observer is called before the settings check below, so a toast and the
			// settings dialog can both appear for one refusal.
			@Override
			public void onAction(@NonNull List<String> result) {
				// 申请失败的权限列表
				List<String> deniedPermissions = Permission.transformText(activity, (List<String>) result);

				// 显示申请的权限列表，以便调试期间能准确了解权限申请情况
				Log.e(TAG, "[动态权限onDenied]权限"
						+ Arrays.toString(permissionNames.toArray())
						+ "");

				// 权限申请失败后的回调通知
				if(deniedObserver != null)
					deniedObserver.update(null, deniedPermissions);

				if (openNewSettingsUIForRetryOnAlwaysDenied) {
					// 低于6.0的系统，或系统不再显示申请理由时，视为权限已被永久拒绝
					boolean alwaysDenied = false;
					// One permanently denied permission is enough, so the loop stops at the first.
					// E.g. for [CAMERA, RECORD_AUDIO] with no rationale for CAMERA, alwaysDenied
					// is set on the first pass and the dialog opens.
					for (String permission : (List<String>) result) {
						// shouldShowRequestPermissionRationale exists only from API 23, so the SDK
						// check must come first; the short-circuit || keeps older systems from
						// calling it and counts them as permanently denied.
						if (Build.VERSION.SDK_INT < 23 || !activity.shouldShowRequestPermissionRationale(permission)) {
							alwaysDenied = true;
							break;
						}
					}

					// 如果用户在申请权限时勾了禁止，则提供一个弹窗，引导用户到设置中去手动设置权限
					if (alwaysDenied)
					{
						/**
						 * 弹窗提示用：1) 提示用户去设置里重新授权，2）操作按钮直接连接设置页面
						 * */
						cancelRequestOverride(result);
					}
				}
			}

			/** 权限被永久拒绝后的处理：弹窗引导用户去权限设置页面 @param result 被拒绝的权限列表 */
			protected void cancelRequestOverride(Object result) {
				// Uses the same title, text and Go button label as SettingsRationaleHandler, but
				// here Go opens the system settings instead of resuming the request.
				CustomAlertDialog.Builder dlg = new CustomAlertDialog.Builder(activity);
				dlg.setTitle2(R.string.rb_permission_setting_title);
				dlg.params.message = MessageFormat.format(
						activity.getResources().getString(R.string.rb_permission_setting_content),
						ContextUtils.getAppName(activity), Permission.transformText(activity, (List<String>) result));
				dlg.setPositiveButton(R.string.rb_permission_setting_btn_go
						, new SettingsIntentClickListener(activity));// 设置页面快捷通道
				dlg.setNegativeButton(R.string.general_cancel, null);// 取消按钮
				dlg.show2();
			}
		};
		//-------------------------------------------------------------------------- 【申请结果的回调通知】 END


		//-------------------------------------------------------------------------- 【发起权限申请】 BEGIN
		// 实例化
		final ActivitySource holder = new ActivitySource(activity);

		// 检查所申请的权限是否都已在manifest.xml中注册
		if (sAppPermissions == null) {
			// The list is built in a local and stored only when complete, so if anything below
			// throws, the cache stays null and the next call reads the manifest again.
			List<String> appPermissions;
			try {
				String[] requestedPermissions = activity.getPackageManager()
						.getPackageInfo(activity.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
				// A manifest with no requested permissions fails here on every call, before the
				// arguments are checked.
				if (requestedPermissions == null || requestedPermissions.length == 0) {
					throw new IllegalStateException("You did not register any permissions in the manifest.xml.");
				}
				// Wrapped unmodifiable because the cached list is shared by every later call.
				appPermissions = Collections.unmodifiableList(Arrays.asList(requestedPermissions));
			} catch (PackageManager.NameNotFoundException e) {
				throw new AssertionError("Package name cannot be found.");
			}
			sAppPermissions = appPermissions;
		}
		if (permissions.length == 0) {
			throw new IllegalArgumentException("Please enter at least one permission.");
		}
		// All permissions are checked before the request starts, so one unregistered entry throws
		// and nothing is asked. Worked case: requesting
		// com.android.voicemail.permission.ADD_VOICEMAIL with only
		// android.permission.ADD_VOICEMAIL registered makes both sides of the || false, so it
		// passes.
		for (String permission : permissions) {
			// 语音信箱权限也可以以android.permission.ADD_VOICEMAIL的形式注册
			if (!sAppPermissions.contains(permission) && (!"com.android.voicemail.permission.ADD_VOICEMAIL".equals(permission)
					|| !sAppPermissions.contains("android.permission.ADD_VOICEMAIL"))) {
				throw new IllegalStateException(String.format("The permission %1$s is not registered in manifest.xml",
						permission));
			}
		}

		// 把“整个”权限表一次性申请，需要说明理由时弹窗引导用户，
		// 申请完成后通过onGranted/onDenied对应的回调通知结果
		new Runtime(holder)
				.permission(permissions)
				.rationale(new SettingsRationaleHandler())
				.onGranted(requestSuccess).onDenied(requestFail).start();
		//-------------------------------------------------------------------------- 【发起权限申请】 END
	}

	/**
	 * 【方法重载】申请默认的权限列表。
	 * <p>deniedObserver为null时，申请失败将以toast提示被拒绝的权限；权限被永久拒绝时会引导用户去设置页面。</p>
	 *
	 * @see #requestPermissions(
	 * Activity, Observer, Observer, boolean, String...)
	 * */
	public static void requestPermissionsWithFallback(Activity activity,
									  Observer grantedObserver, Observer deniedObserver)
	{
		String[] permissions = {"", ""};
		requestPermissionsWithFallback(activity, grantedObserver, deniedObserver, permissions);
	}

	/** As above, for the given permissions. */
	public static void requestPermissionsWithFallback(Activity activity,
									  Observer grantedObserver, Observer deniedObserver, String... permissions)
	{
		// A null deniedObserver is replaced by one that formats, logs and toasts the denied names
		// the same way FailToastObserver does.
		if(deniedObserver == null){
			deniedObserver = new Observer() {
				@Override
				public void update(Observable observable, Object o) {
					List<String> deniedPermissions = (List<String>)o;
					String msg = MessageFormat.format(activity.getResources().getString(R.string.rb_permission_fail_to_cancel),
							deniedPermissions);
					TextHelper.logWarn("", msg, PermissionHelper.TAG);
					WidgetUtils.showLongToast(activity, msg, WidgetUtils.ToastType.WARN);
				}
			};
		}
		// Always passes true, so a permanent refusal also brings up the settings dialog.
		requestPermissions(activity, grantedObserver, deniedObserver
				, true, permissions);
	}

	/** True when the app holds the permission. */
	public static boolean isGranted(Context context, String permission) {
		// Only checks the current grant state through ContextCompat; it never starts a request or
		// shows a dialog.
		return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Asks for the permissions and calls the listener's onAgreen once all are granted (a null
	 * listener only asks). A refusal is toasted, and a permanent one leads to the settings page.
	 * The hint is not shown: the rationale dialog names the permissions itself.
	 */
	public static void requestPermissions(Activity activity, String[] permissions, String hint,
										  final BaseClickListener listener) {
		// The granted observer ignores the Observable and the name list and only calls onAgreen;
		// passing null as the denied observer makes the fallback toast the refusal.
		requestPermissionsWithFallback(activity, new Observer() {
			@Override
			public void update(Observable observable, Object o) {
				if (listener != null) {
					listener.onAgreen();
				}
			}
		}, null, permissions);
	}

	public static void requestPermission(Activity activity, String[] permissions, String hint,
										 BaseClickListener listener) {
		requestPermissions(activity, permissions, hint, listener);
	}

	/**
	 * Wraps the single permission in a one-element array and goes through the array overload.
	 */
	public static void requestPermission(Activity activity, String permission, BaseClickListener listener) {
		requestPermissions(activity, new String[]{permission}, "", listener);
	}

	public static void request(Activity activity, String permission, BaseClickListener listener) {
		requestPermission(activity, permission, listener);
	}

	/** Camera and microphone, for a video call. */
	public static void requestRecodePermission(Activity activity, Observer grantedObserver, Observer deniedObserver) {
		// Both are asked in one Runtime request, with the settings dialog on permanent refusal;
		// null observers are skipped.
		requestPermissions(activity, grantedObserver, deniedObserver, true,
				Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
	}

	/**
	 * Same as the five-argument call with the settings dialog turned on; the array is passed as
	 * the varargs.
	 */
	public static void requestPermissionsBlock(Activity activity, Observer grantedObserver, Observer deniedObserver,
											   String[] permissions) {
		requestPermissions(activity, grantedObserver, deniedObserver, true, permissions);
	}
}
