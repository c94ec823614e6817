package app.chat.ui.input;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.Log;

/**
 * 一次只播放一段声音（本地路径或URL）的共享播放器：playSound先释放上一段，release()停止并释放。
 */
public final class AudioPlayer
{
	private static final String TAG = AudioPlayer.class.getSimpleName();

	private static MediaPlayer mediaPlayer = null;

	private AudioPlayer()
	{
	}

	public static synchronized void playSound(Context context, String source, final MediaPlayer.OnCompletionListener onCompletion)
	{
		release();
		mediaPlayer = new MediaPlayer();
		mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
		mediaPlayer.setOnCompletionListener(onCompletion);
		mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
		{
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra)
			{
				Log.w(TAG, "播放出错：what=" + what + ", extra=" + extra);
				if(onCompletion != null)
					onCompletion.onCompletion(mp);
				release();
				return true;
			}
		});
		try
		{
			if(source != null && (source.startsWith("http://") || source.startsWith("https://")))
			{
				mediaPlayer.setDataSource(context, Uri.parse(source));
				mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
				{
					@Override
					public void onPrepared(MediaPlayer mp)
					{
						mp.start();
					}
				});
				mediaPlayer.prepareAsync();
			}
			else
			{
				mediaPlayer.setDataSource(source);
				mediaPlayer.prepare();
				mediaPlayer.start();
			}
		}
		catch(Exception e)
		{
			Log.w(TAG, "无法播放：" + source, e);
			release();
		}
	}

	public static synchronized void release()
	{
		if(mediaPlayer != null)
		{
			try
			{
				mediaPlayer.stop();
			}
			catch(Exception e)
			{
			}
			mediaPlayer.release();
			mediaPlayer = null;
		}
	}
}
