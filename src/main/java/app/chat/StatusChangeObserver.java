/*
 * Dispatches friend presence changes, received as a String[] of uid, status and code, to
 * onUserOnline or onUserOffline.
 */
package app.chat;

import java.util.Observable;
import java.util.Observer;

/**
 * 好友在线状态变化观察者。
 *
 */
public class StatusChangeObserver implements Observer
{
	public StatusChangeObserver()
	{
	}

	/**
	 * 观察后续.
	 * 
	 * @param observable 被观察者
	 * @param data 给Observer使用的数据，格式为String[]，其中：[0]是状态变化用户的uid。[1]为1表示上线，为0为表示离线。[2]为附带的状态码
	 */
	@Override
	public void update(Observable observable, Object data)
	{
		if (data != null)
		{
			String[] arrStr = (String[]) data;
			String user_id = arrStr[0];
			// Status values other than "1" and "0" are ignored, as is null data.
			String online_status = arrStr[1];

			// 上线
			if ("1".equals(online_status))
			{
				onUserOnline(user_id, arrStr[2]);
			}
			// 下线
			else if ("0".equals(online_status))
			{
				onUserOffline(user_id, arrStr[2]);
			}
		}
	}
	
	public void onUserOnline(String user_id, String offline_code)
	{
		// throw null raises a NullPointerException, so subclasses must override both handlers
		// before they receive updates.
		throw null;
	}
	
	public void onUserOffline(String user_id, String offline_code)
	{
		throw null;
	}
}
