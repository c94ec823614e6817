/*
 * Stand-in for MobileIMSDK's KeepAliveDaemon (net.x52im.mobileimsdk.android.core), own code.
 * While logged in, sends a keep-alive packet every KEEP_ALIVE_INTERVAL ms; when nothing has come
 * from the server for NETWORK_CONNECTION_TIME_OUT ms (or a send fails) the link counts as lost.
 */
package net.x52im.mobileimsdk.android.core;

import net.x52im.mobileimsdk.android.ClientCoreSDK;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class KeepAliveDaemon
{
	public static int KEEP_ALIVE_INTERVAL = 15000;
	public static int NETWORK_CONNECTION_TIME_OUT = KEEP_ALIVE_INTERVAL * 3 + 5000;

	private static KeepAliveDaemon instance = null;

	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(DaemonThreads.named("im-keepalive"));
	private ScheduledFuture<?> task = null;
	private volatile long lastGetTimeStamp = 0;

	public static KeepAliveDaemon getInstance()
	{
		if(instance == null)
			instance = new KeepAliveDaemon();
		return instance;
	}

	public synchronized void start()
	{
		stop();
		lastGetTimeStamp = System.currentTimeMillis();
		task = timer.scheduleWithFixedDelay(new Runnable()
		{
			@Override
			public void run()
			{
				tick();
			}
		}, KEEP_ALIVE_INTERVAL, KEEP_ALIVE_INTERVAL, TimeUnit.MILLISECONDS);
	}

	public synchronized void stop()
	{
		if(task != null)
			task.cancel(false);
		task = null;
	}

	public boolean isKeepAliveRunning()
	{
		return task != null;
	}

	/** Anything read from the server counts as a sign of life. */
	public void updateGetKeepAliveResponseFromServerTimestamp()
	{
		lastGetTimeStamp = System.currentTimeMillis();
	}

	private void tick()
	{
		ClientCoreSDK sdk = ClientCoreSDK.getInstance();
		if(!sdk.connectedToServer)
			return;
		if(System.currentTimeMillis() - lastGetTimeStamp >= NETWORK_CONNECTION_TIME_OUT
				|| LocalDataSender.getInstance().sendKeepAlive() != LocalDataSender.COMMON_CODE_OK)
			sdk.onLinkLost(-1);
	}
}
