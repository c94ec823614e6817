/*
 * Advances a StopWatch by one second, shows the new hh:mm:ss text and reposts itself on the
 * watch's handler.
 */
package app.ui;

/**
 * 计时器每秒执行一次的计时任务：秒数加一（满60进位到分、时），更新显示的时间后一秒后再次执行。
 */
public class StopWatchTicker implements Runnable
{
	public final StopWatch watch;

	public StopWatchTicker(StopWatch watch)
	{
		this.watch = watch;
	}

	@Override
	public void run()
	{
		watch.seconds++;
		if(watch.seconds >= 60)
		{
			watch.seconds = 0;
			watch.minutes++;
			if(watch.minutes >= 60)
			{
				watch.minutes = 0;
				watch.hours++;
			}
		}
		watch.time = StopWatch.padZero(watch.hours) + ":" + StopWatch.padZero(watch.minutes)
				+ ":" + StopWatch.padZero(watch.seconds);
		watch.setTime(watch.time);

		// Reposting keeps ticking until this runnable is removed from the handler; for example,
		// 00:59:59 becomes 01:00:00.
		watch.handler.postDelayed(this, 1000);
	}
}
