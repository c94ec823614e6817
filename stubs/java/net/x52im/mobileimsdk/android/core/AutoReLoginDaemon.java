/*
 * Stand-in for MobileIMSDK's AutoReLoginDaemon (net.x52im.mobileimsdk.android.core), own code.
 * After the link is lost, sends the current login again every AUTO_RE_LOGIN_INTERVAL ms until the
 * server accepts it (LocalDataReciever stops this daemon then).
 */
package net.x52im.mobileimsdk.android.core;

import android.util.Log;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class AutoReLoginDaemon
{
	private static final String TAG = "AutoReLoginDaemon";

	public static int AUTO_RE_LOGIN_INTERVAL = 3000;

	private static AutoReLoginDaemon instance = null;

	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(DaemonThreads.named("im-relogin"));
	private ScheduledFuture<?> task = null;

	public static AutoReLoginDaemon getInstance()
	{
		if(instance == null)
			instance = new AutoReLoginDaemon();
		return instance;
	}

	/** Starts the retries (the first one at once when immediately is true); does nothing if already running. */
	public synchronized void start(boolean immediately)
	{
		if(task != null)
			return;
		task = timer.scheduleWithFixedDelay(new Runnable()
		{
			@Override
			public void run()
			{
				ClientCoreSDK sdk = ClientCoreSDK.getInstance();
				if(sdk.connectedToServer || sdk.currentLoginInfo == null || !sdk._init)
				{
					stop();
					return;
				}
				int code = LocalDataSender.getInstance().sendLogin(sdk.currentLoginInfo);
				Log.i(TAG, "login sent again, code=" + code);
			}
		}, immediately ? 0 : AUTO_RE_LOGIN_INTERVAL, AUTO_RE_LOGIN_INTERVAL, TimeUnit.MILLISECONDS);
	}

	public synchronized void stop()
	{
		if(task != null)
			task.cancel(false);
		task = null;
	}

	public boolean isAutoReLoginRunning()
	{
		return task != null;
	}
}
