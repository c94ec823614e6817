/*
 * Keeps an hours/minutes/seconds count with a display string and schedules ticks through a
 * Handler. reset zeroes the count and posts the ticker runnable one second later. stop removes any
 * pending post of that runnable.
 */
package app.ui;

import android.content.Context;
import android.os.Handler;

import app.text.TextHelper;

/**
 * 计时器：记录时、分、秒，并通过Handler延时执行计时任务。
 */
public class StopWatch
{
	public String time = "00:00:00";
	public int hours = 0, minutes = 0, seconds = 0;
	public Handler handler = null;
	public Runnable tickRunnable = null;

	public StopWatch(Context context)
	{
		// The no-argument Handler binds to the looper of the constructing thread, so the watch
		// must be built on a thread that has one, such as the UI thread.
		handler = new Handler();

		// 时钟计时运行时check的代码
		tickRunnable = new StopWatchTicker(this);
	}

	public void setTime(String time)
	{
		this.time = time;
	}

	/**
	 * Two-digit formatting for the display string: 7 gives "07" and 12 gives "12".
	 */
	public static String padZero(int num)
	{
		return (num < 10) ? TextHelper.concatInt("0", num) : TextHelper.concatInt("", num);
	}

	public void reset()
	{
		// Pending ticks are cleared first, so repeated resets leave only the one post queued
		// below.
		this.stop();
		this.hours = 0;
		this.minutes = 0;
		this.seconds = 0;
		this.time = "00:00:00";

		// 启动时钟计时运行时check的代码
		handler.postDelayed(tickRunnable, 1000);
	}

	public void stop()
	{
		// 停止时钟计时运行时check的代码
		handler.removeCallbacks(tickRunnable);
	}

}
