/*
 * A repeating task copies the player's position onto the wrapper's progress bar and elapsed-time
 * text, then re-posts itself on the wrapper's handler every INTERVAL milliseconds while playing.
 */
package app.common.util.player;

import android.util.Log;

import app.ui.ContextUtils;

import com.selsatec.android.shortvideo.VideoPlayWrapper;

/**
 * 视频播放进度的刷新任务：把当前播放位置显示到进度条和时间文本上，播放中每200毫秒再执行一次。
 */
public class ProgressUpdateRunnable implements Runnable
{
	public static final long INTERVAL = 200;

	public final VideoPlayWrapper wrapper;

	public ProgressUpdateRunnable(VideoPlayWrapper wrapper)
	{
		this.wrapper = wrapper;
	}

	@Override
	public void run()
	{
		// Cleared first, so the flag reads false when the loop stops by an early return.
		wrapper.progressPosted = false;
		try
		{
			if(wrapper.mediaPlayer == null || wrapper.status != VideoPlayWrapper.PlayStatus.PLAYING)
				return;

			int position = wrapper.mediaPlayer.getCurrentPosition();
			wrapper.progressBar.setProgress(position);
			// The position is in milliseconds, so 65300 passes 65 whole seconds to timeToDisplay.
			wrapper.currentPlayTimeView.setText(ContextUtils.timeToDisplay(position / 1000));

			wrapper.handler.postDelayed(this, INTERVAL);
			wrapper.progressPosted = true;
		}
		catch (Exception e)
		{
			Log.w(VideoPlayWrapper.TAG, "【视频播放器】刷新播放进度出错，", e);
		}
	}
}
