/*
 * Part of the MobileIMSDK client stand-in (own code): names the daemons' timer threads and makes
 * them daemon threads, so they never keep the process alive.
 */
package net.x52im.mobileimsdk.android.core;

import java.util.concurrent.ThreadFactory;

final class DaemonThreads
{
	static ThreadFactory named(final String name)
	{
		return new ThreadFactory()
		{
			@Override
			public Thread newThread(Runnable r)
			{
				Thread t = new Thread(r, name);
				t.setDaemon(true);
				return t;
			}
		};
	}
}
