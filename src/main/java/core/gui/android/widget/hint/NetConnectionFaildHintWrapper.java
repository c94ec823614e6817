package core.gui.android.widget.hint;

import android.app.Activity;

import com.selsatec.android.widget.WidgetUtils;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

/**
 * Tells the user that the connection to the chat server is lost (the client logs in again on its
 * own): show() when the link closes, refresh() to say it again while it is still down.
 */
public class NetConnectionFaildHintWrapper
{
	public final Activity activity;

	public NetConnectionFaildHintWrapper(Activity activity)
	{
		this.activity = activity;
	}

	public void show()
	{
		if(activity != null && !activity.isFinishing())
			WidgetUtils.showShortToast(activity, "与聊天服务器的连接已断开，正在重新连接…", WidgetUtils.ToastType.WARN);
	}

	public void refresh()
	{
		if(!ClientCoreSDK.getInstance().connectedToServer && ClientCoreSDK.getInstance().loginHasInit)
			show();
	}
}
