/*
 * Plays one voice file at a time with MediaPlayer and reports when it ends. Only the player field
 * holds a player, and play, stop, completion and error all go through releasePlayer, which leaves
 * it null. Completion and error notify observer, while stop notifies stopObserver only if a player
 * existed.
 */
package app.ui.base;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.Log;

import java.util.Observer;

/**
 * 语音文件的播放器：play(path)播放一个本地语音文件（先停止正在播放的），播放自然结束时通知observer，
 * 被stop()中止时通知构造时传入的stopObserver（如播放停止提示音）。不再使用时调用release()。
 */
public class Presenter
{
	private static final String TAG = Presenter.class.getSimpleName();

	public final Context context;
	/** 被stop()中止播放时通知 */
	public final Observer stopObserver;
	/** 播放自然结束（或出错）时通知 */
	public Observer observer = null;

	private MediaPlayer player = null;

	public Presenter(Context context, Observer stopObserver)
	{
		this.context = context;
		this.stopObserver = stopObserver;
	}

	public boolean isPlaying()
	{
		try
		{
			return player != null && player.isPlaying();
		}
		catch(Exception e)
		{
			return false;
		}
	}

	public void play(String filePath) throws Exception
	{
		// The previous player is dropped first, so a second play call never leaves two files
		// playing.
		releasePlayer();
		player = new MediaPlayer();
		player.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
		{
			@Override
			public void onCompletion(MediaPlayer mp)
			{
				releasePlayer();
				if(observer != null)
					observer.update(null, null);
			}
		});
		player.setOnErrorListener(new MediaPlayer.OnErrorListener()
		{
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra)
			{
				Log.w(TAG, "语音播放出错：what=" + what + ", extra=" + extra);
				releasePlayer();
				if(observer != null)
					observer.update(null, null);
				// Returning true marks the error as handled, so MediaPlayer does not also call the
				// completion listener.
				return true;
			}
		});
		player.setDataSource(filePath);
		// prepare blocks until the file is ready; if setDataSource or prepare throws, the
		// exception goes to the caller.
		player.prepare();
		player.start();
	}

	public void stop()
	{
		boolean wasPlaying = player != null;
		releasePlayer();
		if(wasPlaying && stopObserver != null)
			stopObserver.update(null, null);
	}

	public void release()
	{
		releasePlayer();
	}

	private void releasePlayer()
	{
		if(player != null)
		{
			try
			{
				player.stop();
			}
			catch(Exception e)
			{
			}
			player.release();
			player = null;
		}
	}
}
