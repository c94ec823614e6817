/*
 * Each click toggles a VideoPlayWrapper's playback according to its status, keeping status, the
 * continue button and the progress loop in step with the media player.
 */
package app.common.util.player;

import android.view.View;

import com.selsatec.android.shortvideo.VideoPlayWrapper;

/**
 * 点击视频画面或“继续播放”按钮：播放中则暂停，已暂停则继续，已播完（或出错）则从头重播。
 */
public class PlayControlClickListener implements View.OnClickListener
{
	public final VideoPlayWrapper wrapper;

	public PlayControlClickListener(VideoPlayWrapper wrapper)
	{
		this.wrapper = wrapper;
	}

	@Override
	public void onClick(View v)
	{
		switch (wrapper.status)
		{
			case PLAYING:
				if(wrapper.mediaPlayer != null)
					wrapper.mediaPlayer.pause();
				wrapper.status = VideoPlayWrapper.PlayStatus.PAUSED;
				wrapper.cancelProgressUpdate();
				wrapper.updateContinueButton();
				break;
			case PAUSED:
				if(wrapper.mediaPlayer != null)
				{
					wrapper.mediaPlayer.start();
					wrapper.status = VideoPlayWrapper.PlayStatus.PLAYING;
					wrapper.updateContinueButton();
					// Any pending progress task is cancelled before a fresh one is posted, so only
					// one loop runs, and progressPosted is set to match.
					wrapper.cancelProgressUpdate();
					wrapper.handler.post(wrapper.progressRunnable);
					wrapper.progressPosted = true;
				}
				else
				{
					// With no player the pause cannot be resumed, so the video is loaded again
					// from videoPath.
					wrapper.play(wrapper.videoPath);
				}
				break;
			case NONE:
			default:
				// NONE and any other status restart from the beginning, but only when a path is
				// known.
				if(wrapper.videoPath != null)
					wrapper.play(wrapper.videoPath);
				break;
		}
	}
}
