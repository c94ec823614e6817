/*
 * Same failure handling as FailToastObserver: the denied permission names are formatted into a
 * warning, logged under PermissionHelper's tag and shown as a long toast.
 */
package app.permission;

import android.app.Activity;

import app.text.TextHelper;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;

import java.text.MessageFormat;
import java.util.List;
import java.util.Observable;
import java.util.Observer;

/**
 * 权限请求失败后的事件观察者。
 * <p>权限失败后的处理是：弹出一个toast框提示用户被拒绝的权限。</p>
 * 
 * @see PermissionHelper
 * @see FailToastObserver
 * */
public final class FailToastObserverAlt implements Observer {
	public final Activity activity;
	
	public FailToastObserverAlt(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void update(Observable observable, Object failedPermissions) {
		// Callers must pass a List of names; any other type fails this cast with
		// ClassCastException before anything is shown.
		List<String> deniedPermissions = (List<String>)failedPermissions;
		String msg = MessageFormat.format(activity.getResources().getString(R.string.rb_permission_fail_to_cancel),
				deniedPermissions);
		TextHelper.logWarn("", msg, PermissionHelper.TAG);
		
		WidgetUtils.showLongToast(this.activity, msg, WidgetUtils.ToastType.WARN);
	}
}
