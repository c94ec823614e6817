/*
 * Plays a local video file on an activity's SurfaceView through a MediaPlayer and keeps a progress
 * bar, time labels and a resume icon in step with playback. The constructor looks up the views,
 * registers the surface callback, and builds the Handler and progress runnable. It also hands this
 * wrapper to the click listener, which shares its public fields. play() resets the player, loads
 * the file asynchronously, and in onPrepared attaches the surface, starts playback and posts
 * progress updates. Completion, errors and failures all go to onPlaybackEnded. The shared status
 * field decides whether updateContinueButton shows the resume icon.
 */
package com.selsatec.android.shortvideo;

import android.app.Activity;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.ui.ContextUtils;
import app.common.util.player.PlayControlClickListener;
import app.common.util.player.ProgressUpdateRunnable;

import com.renvovan.rainbowchat.R;

import java.io.File;

public class VideoPlayWrapper
{
	public static final String TAG = VideoPlayWrapper.class.getSimpleName();
	
	public Activity activity = null;
    public String videoPath = null;
    
    /**
     * Created in the constructor and set to null by release(); play() creates a new one if it
     * finds null. The listeners read this field, not their callback argument.
     */
    public MediaPlayer mediaPlayer;

	public ProgressBar progressBar;
    public SurfaceView surfaceView;
	public TextView currentPlayTimeView;
	public TextView videoDurationView;
	public ImageView continuePlayImageView;
	
	/**
	 * Created on the constructing thread; onPrepared posts progressRunnable to it and
	 * cancelProgressUpdate removes it.
	 */
	public Handler handler = null;
	public Runnable progressRunnable = null;
	
	public boolean progressPosted = false;
	/**
	 * NONE and PAUSED show the resume icon, PLAYING hides it.
	 */
	public PlayStatus status = PlayStatus.NONE;

	/**
	 * The activity's content view must already hold these IDs, or findViewById returns null and
	 * the addCallback call below throws.
	 */
	public VideoPlayWrapper(Activity context)
	{
		this.activity = context;

		mediaPlayer = new MediaPlayer();
		progressBar = activity.findViewById(R.id.common_short_video_player_ac_progressView);
		surfaceView = activity.findViewById(R.id.common_short_video_player_ac_videoView);
		currentPlayTimeView = activity.findViewById(R.id.common_short_video_player_ac_currentPlayTimeView);
		videoDurationView = activity.findViewById(R.id.common_short_video_player_ac_videoDurationView);
		continuePlayImageView = activity.findViewById(R.id.common_short_video_player_ac_continuePlayImageView);
		surfaceView.getHolder().addCallback(surfaceCallback);
		surfaceView.getHolder().setKeepScreenOn(true);
		
		handler = new Handler();
		progressRunnable = new ProgressUpdateRunnable(this);

		// One listener instance serves both the surface tap and the resume icon.
		PlayControlClickListener controlClickListener = new PlayControlClickListener(this);
		surfaceView.setOnClickListener(controlClickListener);
		continuePlayImageView.setOnClickListener(controlClickListener);
	}

	/**
	 * Only surfaceDestroyed acts; the other two callbacks just log.
	 */
	public SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
		// 窗口尺寸被改变时被调用 
		public void surfaceChanged(SurfaceHolder surfaceholder, int i, int j, int k){
			Log.i(TAG, "【视频播放器】[callback]SurfaceHolder 大小被改变【2】.");
		}
		// 创建时被调用 
	    public void surfaceCreated(SurfaceHolder surfaceholder){
	    	Log.i(TAG, "【视频播放器】[callback]SurfaceHolder 被创建【1】.");
	    }
	    // 销毁时被调用 
		public void surfaceDestroyed(SurfaceHolder surfaceholder){
			Log.i(TAG, "【视频播放器】[callback]SurfaceHolder 被销毁【3】!");
			// After this, mediaPlayer is null until the next play() builds a new one.
			release();
	    }
	};
	
	/**
	 * 播放视频文件
	 * 
	 */
    public void play(String videoPath)
    {
		this.videoPath = videoPath;
	    
		try
		{
			final File file = new File(this.videoPath);
			// A missing file throws here, lands in the outer catch and ends playback with an
			// error, so the resume icon is shown.
			if(!file.exists())
			{
				Log.w(TAG, "【视频播放器】视频文件"+this.videoPath+"不存在!");
				throw new Exception("【视频播放器】[play]视频文件不存在，本次播放不能继续！(file="+file.getAbsolutePath()+")");
			}
			
			// This is null after release(), for example once the surface has been destroyed.
			if(mediaPlayer == null)
			{
				Log.w(TAG, "【视频播放器】[play]mediaPlayer居然=null，它不是在initViews里就实化好了吗？");
				mediaPlayer = new MediaPlayer();
			}
			else
			{
				// 重置为这个状态后，就可以再调用setDataSource方法来设置另外的上地了
				mediaPlayer.reset();
			}
			
			progressBar.setProgress(0);
			// 设置多媒体流类型
			mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
			// 将data source设置为给定文件, 是设置要播放的声音或者视频的位置
			mediaPlayer.setDataSource(file.getAbsolutePath());
			
			Log.i(TAG, "【视频播放器】[play]mediaPlayer开始装载视频文件\""+file.getAbsolutePath()+"\"");
			
			// 让mediaplyer异步进入prepare，装载完成后会收到onPrepared回调，
			// 准备好了以后开始播放视频文件里的帧
			mediaPlayer.prepareAsync();
			mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener()
			{
				public void onPrepared(MediaPlayer pArg0)
				{
					try
					{
						Log.i(TAG, "【视频播放器】[play_onPrepared]mediaPlayer装载视频文件\""+file.getAbsolutePath()+"\" 完成.");
						
						///////// 装载完成后，就要准备播放视频了
						
						// 设定mediaplyer的use SurfaceHolder
						mediaPlayer.setDisplay(surfaceView.getHolder());
						
						// 让mediaplyer开始进入播放状态，主要数据交换到了surface上了
						Log.i(TAG, "【视频播放器】[play_onPrepared]mediaPlayer装载视频文件\""+file.getAbsolutePath()+"\" 马上开始播放(起始位置0ms)...");
						mediaPlayer.start();
						status = PlayStatus.PLAYING;
						updateContinueButton();
						mediaPlayer.seekTo(0); //从0毫秒的地方开始播放
						
						// The maximum is in milliseconds: a duration of 95000 gives a maximum of
						// 95000.
						progressBar.setMax(mediaPlayer.getDuration());
						Log.i(TAG, "【视频播放器】>>>>>>>>>>> mediaPlayer.getDuration()="+mediaPlayer.getDuration());
						
						// 说明：mediaPlayer.getDuration()的结果不正常（<=0）时，按出错处理
						if(mediaPlayer.getDuration() <= 0)
						{
							Log.e(TAG, "【视频播放器】[play_onPrepared]本次竟然mediaPlayer.getDuration()="
									+mediaPlayer.getDuration()+"！赶紧调用delayToPlayForErrorEtc()，"
											+ "不然视频就不往下播放了！");

							mediaPlayer.stop();
							onPlaybackEnded(true);
						}
						// 如果是正常的，那就更新播放进度UI
						else
						{
							// Integer division truncates, so a duration of 95999 ms is displayed
							// from 95 seconds.
							videoDurationView.setText(ContextUtils.timeToDisplay(mediaPlayer.getDuration()/1000));

							// Removing any pending runnable first keeps only one update chain
							// alive; a delay of 0 runs it on the handler's next turn.
							cancelProgressUpdate();
							handler.postDelayed(progressRunnable, 0);
						}
					}
					catch (Exception e)
					{
						Log.e(TAG, "【视频播放器】[play_onPrepared]出错了，", e);

						onPlaybackEnded(true);
					}
				}
			});
			
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener()
			{
				public void onCompletion(MediaPlayer pArg0)
				{
					try
					{
						Log.i(TAG, "【视频播放器】[play_onCompletion]视频文件\""+file.getAbsolutePath()+"\" 播放完毕.");
						if(mediaPlayer!=null)
							mediaPlayer.stop();

						// Ending without an error lets onPlaybackEnded fill the bar to its
						// maximum.
						onPlaybackEnded(false);
					}
					catch (Exception e)
					{
						Log.e(TAG, "【视频播放器】[play_onCompletion]出错了，", e);

						onPlaybackEnded(true);
					}
				}
			});
			
			mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener()
			{
				public boolean onError(MediaPlayer mp, int what, int extra)
				{
					Log.e(TAG, "【视频播放器】[play_onError]onError中的回调：播放出错，马上自动重播，what="+what+",extra="+extra);
					
					// With an error, the bar stays at its last position.
					onPlaybackEnded(true);
					
					// 说明：onError(...)返回false时，随后还会收到onCompletion回调
					return false;
				}
			});
		}
		catch(Exception e)
		{
			Log.e(TAG, "【视频播放器】[play]播放视频广告时发生了未知错误，"+e.getMessage(), e);
			onPlaybackEnded(true);
		}
    }

	/**
	 * Resets status, stops progress updates and refreshes the icon. Only when withError is false
	 * does it also set the progress to the maximum.
	 */
	public void onPlaybackEnded(boolean withError) {
		Log.d(TAG, "播放完成，到这里来了吗？？？withError=" + withError);
		status = PlayStatus.NONE;
		cancelProgressUpdate();
		updateContinueButton();

		if (!withError) {
			progressBar.setProgress(progressBar.getMax());
		}
	}

	public final void updateContinueButton(){
		switch (status){
			case NONE:
			case PAUSED:
				continuePlayImageView.setVisibility(View.VISIBLE);
				break;
			case PLAYING:
				continuePlayImageView.setVisibility(View.GONE);
		}
	}

	/**
	 * Stops the player only if it is playing, then frees it. A second call finds mediaPlayer null
	 * and only resets the status and icon.
	 */
	public void release(){
		cancelProgressUpdate();

		if(mediaPlayer!=null && mediaPlayer.isPlaying())
		{
			mediaPlayer.stop();
		}
		if(mediaPlayer!=null)
		{
			mediaPlayer.release();
			mediaPlayer = null;
		}

		status = PlayStatus.NONE;
		updateContinueButton();
	}

	/**
	 * Removes every pending post of progressRunnable and clears progressPosted.
	 */
	public void cancelProgressUpdate(){
		handler.removeCallbacks(progressRunnable);
		progressPosted = false;
	}

	public enum PlayStatus{
    	NONE, PLAYING, PAUSED
	}
}
