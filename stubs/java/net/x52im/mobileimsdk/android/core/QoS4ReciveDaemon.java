/*
 * Stand-in for MobileIMSDK's QoS4ReciveDaemon (net.x52im.mobileimsdk.android.core), own code.
 * Remembers the fingerprints of QoS packets received in the last MESSAGES_VALID_TIME ms, so a
 * packet the sender re-sends (its receipt got lost) is acknowledged again but not handed on twice.
 */
package net.x52im.mobileimsdk.android.core;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class QoS4ReciveDaemon
{
	public static int CHECK_INTERVAL = 5 * 60 * 1000;
	public static int MESSAGES_VALID_TIME = 10 * 60 * 1000;

	private static QoS4ReciveDaemon instance = null;

	private final Map<String, Long> recievedMessages = new ConcurrentHashMap<String, Long>();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(DaemonThreads.named("im-qos-recive"));
	private ScheduledFuture<?> task = null;

	public static QoS4ReciveDaemon getInstance()
	{
		if(instance == null)
			instance = new QoS4ReciveDaemon();
		return instance;
	}

	public synchronized void start()
	{
		if(task != null)
			return;
		task = timer.scheduleWithFixedDelay(new Runnable()
		{
			@Override
			public void run()
			{
				long now = System.currentTimeMillis();
				for(Iterator<Map.Entry<String, Long>> it = recievedMessages.entrySet().iterator(); it.hasNext(); )
				{
					if(now - it.next().getValue() >= MESSAGES_VALID_TIME)
						it.remove();
				}
			}
		}, CHECK_INTERVAL, CHECK_INTERVAL, TimeUnit.MILLISECONDS);
	}

	public synchronized void stop()
	{
		if(task != null)
			task.cancel(false);
		task = null;
		recievedMessages.clear();
	}

	boolean hasRecieved(String fingerPrint)
	{
		return fingerPrint != null && recievedMessages.containsKey(fingerPrint);
	}

	void addRecieved(String fingerPrint)
	{
		if(fingerPrint != null)
			recievedMessages.put(fingerPrint, System.currentTimeMillis());
	}
}
