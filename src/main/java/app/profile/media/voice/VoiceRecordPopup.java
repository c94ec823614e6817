/*
 * Holds the views, recorder and timeout timer of the profile voice recording popup, and
 * coordinates stopping, resetting and sending a recording. Subclasses supply view lookup, the
 * finish callback, and startRecorder, which receives the prepared file path. The listener classes
 * and the timer call stopRecording and then onRecordingFinished, and the send paths then call
 * sendRecording. countdownTimer is shared with StartRecordingTask, which replaces it for each new
 * recording, while cancelCountdown clears it.
 */
package app.profile.media.voice;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.chat.recording.RecordingPanel;
import app.chat.recording.VoiceCacheCleaner;
import app.chat.recording.VoiceSender;
import app.util3.StringUtils;
import app.text.TextHelper;
import app.util2.PrefsUtils;

import app.voice.recorder.AudioRecorder;
import app.kit.CountdownTimer;
import app.kit.SoundPlayer;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;

/**
 * 个人信息模块中的语音录制弹出界面。
 */
public abstract class VoiceRecordPopup
{

	/**
	 * 调试用的 log tag
	 */
	public static final String TAG = "h";
	
	/** 的activity引用对象。 */
	public Activity activity = null;

	public ViewGroup popupLayout = null;
	public Animation rotateAnimation = null;

	/** 显示录音音量级别的图片。 */
	public ImageView volumeView = null;

	/** 显示录音光圈动画效果的图片。 */
	public ImageView lightView = null;

	/** 存储录音的时长的文本框。 */
	public TextView durationView = null;

	public View sendView = null;

	public Button cancelButton = null;

	/**
	 * 语音录制实现类。
	 */
	public AudioRecorder recorder = null;

	/**
	 * 语音最大录音时长提示的倒计时器。
	 * <p>
	 * 一旦语音录制达到了最大允许的时长就会弹出用户提示。
	 */
	public CountdownTimer countdownTimer = null;

	/**
	 * findViewById is called from this constructor before any subclass field initialisers have
	 * run, so an override must not rely on them. The constructor also wires the send and cancel
	 * listeners and starts a VoiceCacheCleaner for files with the temp_ prefix.
	 */
	public VoiceRecordPopup(Activity activity)
	{
		this.activity = activity;
		this.recorder = new VoiceRecorder(this, activity);

		this.popupLayout = (ViewGroup)findViewById(R.id.main_more_profile_pvoice_recording_popup_llRecording);
		this.rotateAnimation = AnimationUtils.loadAnimation(activity, R.anim.chatting_list_view_voice_recording_light_rotate);
		this.sendView = findViewById(R.id.main_more_profile_pvoice_recording_popup_llSend);
		this.volumeView = (ImageView)findViewById(R.id.main_more_profile_pvoice_recording_popup_viewVolumn);
		this.lightView = (ImageView)findViewById(R.id.main_more_profile_pvoice_recording_popup_viewLightEfect);
		this.durationView = (TextView)findViewById(R.id.main_more_profile_pvoice_recording_popup_viewDuration);
		this.cancelButton = (Button)findViewById(R.id.main_more_profile_pvoice_recording_popup_btnCalcel);

		this.sendView.setOnClickListener(new SendClickListener(this));
		this.cancelButton.setOnClickListener(new CancelClickListener(this));

		// 处理上次编码残余文件
		new VoiceCacheCleaner(activity, 3600000L, "temp_").execute();
	}

	public abstract View findViewById(int id);

	/**
	 * 录音结束后的回调。
	 */
	public abstract void onRecordingFinished();
	
	/**
	 * Receives the prepared voice file path from the task that sendRecording builds.
	 */
	public abstract void startRecorder(String storePath);

	/**
	 * 发送已录制好的语音。
	 * 
	 * @param recordVFilePath 录音暂存文件的路径
	 */
	public final void sendRecording(String recordVFilePath)
	{
		// A null path, from an idle recorder or a failed stop, gets a warning toast instead of
		// being sent.
		if(recordVFilePath != null)
		{
			// 即将发送的这条语音
			VoiceTaskBase vt = new VoiceTaskBase(activity, recordVFilePath, recorder.timeTracker.recordTimeLength)
			{
				@Override
				public void onResult(String resultPath)
				{
					// 启动语音发送线程
					startRecorder(resultPath);
				}
			};

			// The observer writes the prepared path into vt. When prepareVoiceFile returns true,
			// the send sound plays and onResult runs here with whatever resultPath was stored by
			// then. When it returns false, this method neither plays the sound nor calls onResult.
			boolean encodeResultSync = VoiceSender.prepareVoiceFile(vt.context, vt.filePath, vt.durationMillis,
					1L, new VoiceDataObserver(vt));
			if(encodeResultSync)
			{
				Context _context = vt.context;
				// 语音发送音效(仅在开关打开时播放)
				if(PrefsUtils.getBoolean2(_context, "__app_m_t__", true))
					SoundPlayer.getInstance(_context).play(R.raw.audio_voice_send);

				vt.onResult(vt.resultPath);
			}
		}
		else
		{
			WidgetUtils.showShortToast(activity, activity.getString(R.string.main_more_profile_pvoice_upload_validpath), WidgetUtils.ToastType.WARN);
		}
	}

	public final void showRecordingState(boolean showOrHiddenLayout)
	{
		// Showing starts the light rotation and makes the layout visible. Hiding reverses both and
		// clears the interpolator, so the light view stops turning.
		if(showOrHiddenLayout)
		{
			lightView.startAnimation(rotateAnimation);
			rotateAnimation.setInterpolator(new LinearInterpolator());

			popupLayout.setVisibility(View.VISIBLE);
		}
		else
		{
			popupLayout.setVisibility(View.GONE);

			lightView.clearAnimation();
			rotateAnimation.setInterpolator(null);
		}

	}

	/**
	 * 停止录音并恢复UI。
	 * 
	 * @param quitWithoutSave true表示停止录音后不保存录音文件到本地，否则保存为暂存文件。
	 */
	public String stopRecording(boolean quitWithoutSave)
	{
		// Stops the recorder, hides the recording layout and resets the duration display to zero.
		// It returns the path from stopAndSaveRecording, which is null if nothing was recorded.
		String outputFilePath = stopAndSaveRecording(quitWithoutSave);

		// 录音结束，恢复UI
		showRecordingState(false);
		// 初始化录音时长显示
		RecordingPanel.showDuration(RecordingPanel.TIME_FORMAT, durationView, 0L);

		return outputFilePath;
	}

	/**
	 * 停止录音并保存。
	 * 
	 * @return 录音文件路径，未在录音或出错时为 null
	 */
	public final String stopAndSaveRecording(boolean quitWithoutSave)
	{
		// 取消最大录音时长计时定时器
		cancelCountdown();

		String outputFilePath = null;

		// 录音进行中时
		if(recorder.recording)
		{
			try
			{
				outputFilePath = recorder.stop();

				// 用户取消录音时直接丢弃本次录音和本次对应的集合数据
				if(quitWithoutSave)
				{
					try
					{
						StringUtils.deleteFile(outputFilePath);
					}
					catch(Exception e)
					{
						Log.e(TAG, e.getMessage(), e);
					}
				}
			}
			catch(Exception e)
			{
				Log.e(TAG, TextHelper.newBuilder("\u505c\u6b62\u5f55\u97f3\u65f6\u51fa\u9519\u4e86\uff1a").append(e.getMessage()).toString(), e);
			}
		}

		return outputFilePath;
	}

	/**
	 * 取消最大录音时长计时定时器
	 */
	public final void cancelCountdown()
	{
		// Removing the timer's own timeoutTask drops the pending timeout. Nulling the field makes
		// later calls skip this block until a new timer is set.
		if(countdownTimer != null)
		{
			countdownTimer.removeCallbacks(countdownTimer.timeoutTask);
			countdownTimer = null;
		}
	}

}
