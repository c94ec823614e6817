/*
 * Logs the user out off the main thread. doInBackground sends a logout packet when a user is
 * logged in and the SDK login was set up, releases the SDK and returns the send code.
 * onPostExecute logs that code, releases the session manager, resets the server, and finally
 * notifies the observer passed as the first parameter.
 */
package app.im;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.text.TextHelper;
import app.util.log.Logger2;

import com.renvovan.rainbowchat.IMApplication;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.android.core.LocalDataSender;

import java.util.Observer;

import net.x52im.mobileimsdk.server.protocal.ProtocalFactory;

/**
 * 注销登陆的异步任务.
 */
public final class LogoutTask extends AsyncTask
{
	/**
	 * Taken from params[0]; it is notified with (null, null) once cleanup finishes.
	 */
	public Observer observer = null;
	public final Context context;
	
	public LogoutTask(Context context)
	{
		this.context = context;
	}

	/** 发出注销登陆请求并释放底层连接，返回发送结果码（未登录时为-1） */
	@Override
	public Object doInBackground(Object[] params)
	{
		int code = 0;
		// Stays -1 when no user is logged in or when anything throws, including an empty params
		// array.
		int result = -1;
		try
		{
			if(params != null)
				observer = (Observer)params[0];

			if(IMApplication.getInstance(context).getIMClientManager().rosterElement != null)
			{
				LocalDataSender sender = LocalDataSender.getInstance();
				// When loginHasInit is false nothing is sent and code stays 0, reported as success.
				if(ClientCoreSDK.getInstance().loginHasInit)
				{
					byte[] data = ProtocalFactory.createPLoginoutInfo(ClientCoreSDK.getInstance().getCurrentLoginUserId()).toBytes();
					code = sender.send(data, data.length);
				}
				ClientCoreSDK.getInstance().release();
				result = code;
			}
		}
		catch (Exception e)
		{
			Log.e(ImSessionManager.TAG, TextHelper.newBuilder("错误发生于doLogout:sendLoginout时：").append(e.getMessage()).toString(), e);
		}
		return result;
	}
	
	@Override
	public void onPostExecute(Object result)
	{
		// doInBackground always returns a boxed int, so unboxing here is safe from null.
		Integer code = (Integer)result;
		
		// Still set at this point because releaseMobileIMSDK runs below, so the outcome is logged
		// only for a logged-in user.
		if(IMApplication.getInstance(context).getIMClientManager().rosterElement != null)
		{
			if(code == 0)
				Logger2.log("注销登陆请求已成功发出！", 2);
			else
				Logger2.log("注销登陆请求发送失败。错误码是："+code+"！", 2);	
		}
		
		try
		{
			// Runs even when the send failed or no user was logged in.
			IMApplication.getInstance(context).getIMClientManager().releaseMobileIMSDK();
			IMApplication.IMServerReset();
		}
		catch (Exception e)
		{
			Log.e(ImSessionManager.TAG, TextHelper.newBuilder("错误发生于logoutMobileIMSDK:onPostExecute:releaseMobileIMSDK()时：").append(e.getMessage()).toString(), e);
		}
		
		// 通知observer
		if(observer != null)
			observer.update(null, null);
	}
}
