/*
 * Stand-in for MobileIMSDK's QoS4SendDaemon (net.x52im.mobileimsdk.android.core), own code.
 * Keeps every QoS packet sent until its receipt arrives. Every CHECK_INTERVAL ms, packets older
 * than MESSAGES_JUST_NOW_TIME ms are sent again, up to QOS_TRY_COUNT times; after that they are
 * reported to MessageQoSEvent.messagesLost().
 */
package net.x52im.mobileimsdk.android.core;

import net.x52im.mobileimsdk.android.ClientCoreSDK;
import net.x52im.mobileimsdk.server.protocal.Protocal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public class QoS4SendDaemon
{
	public static int CHECK_INTERVAL = 5000;
	public static int MESSAGES_JUST_NOW_TIME = 3000;
	public static int QOS_TRY_COUNT = 2;

	private static QoS4SendDaemon instance = null;

	private final Map<String, Protocal> sentMessages = new ConcurrentHashMap<String, Protocal>();
	private final Map<String, Long> sendTimes = new ConcurrentHashMap<String, Long>();
	private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(DaemonThreads.named("im-qos-send"));
	private ScheduledFuture<?> task = null;

	public static QoS4SendDaemon getInstance()
	{
		if(instance == null)
			instance = new QoS4SendDaemon();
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
				check();
			}
		}, CHECK_INTERVAL, CHECK_INTERVAL, TimeUnit.MILLISECONDS);
	}

	public synchronized void stop()
	{
		if(task != null)
			task.cancel(false);
		task = null;
		sentMessages.clear();
		sendTimes.clear();
	}

	void put(Protocal p)
	{
		if(p.getFp() == null)
			return;
		if(!sentMessages.containsKey(p.getFp()))
			sendTimes.put(p.getFp(), System.currentTimeMillis());
		sentMessages.put(p.getFp(), p);
	}

	/** Drops the packet acknowledged by a receipt; returns it, or null if it was not waiting. */
	Protocal remove(String fingerPrint)
	{
		if(fingerPrint == null)
			return null;
		sendTimes.remove(fingerPrint);
		return sentMessages.remove(fingerPrint);
	}

	private void check()
	{
		final ArrayList<Protocal> lost = new ArrayList<Protocal>();
		long now = System.currentTimeMillis();
		for(Iterator<Map.Entry<String, Protocal>> it = sentMessages.entrySet().iterator(); it.hasNext(); )
		{
			Map.Entry<String, Protocal> e = it.next();
			Long sent = sendTimes.get(e.getKey());
			if(sent != null && now - sent < MESSAGES_JUST_NOW_TIME)
				continue;
			Protocal p = e.getValue();
			if(p.getRetryCount() >= QOS_TRY_COUNT)
			{
				lost.add(p);
				it.remove();
				sendTimes.remove(e.getKey());
			}
			else
			{
				p.increaseRetryCount();
				byte[] b = p.toBytes();
				LocalDataSender.getInstance().send(b, b.length);
			}
		}
		if(!lost.isEmpty())
		{
			final ClientCoreSDK sdk = ClientCoreSDK.getInstance();
			sdk.runOnMain(new Runnable()
			{
				@Override
				public void run()
				{
					if(sdk.messageQoSEvent != null)
						sdk.messageQoSEvent.messagesLost(lost);
				}
			});
		}
	}
}
