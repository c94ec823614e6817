/*
 * Starts a voice recording for the popup in three phases. onPreExecute, on the UI thread, stops
 * any earlier recording and resets the duration. It then shows the recording UI, plays the start
 * sound when enabled and replaces the popup's timeout timer with a 60,000 ms
 * RecordingTimeoutTimer. doInBackground starts writing an AMR file named from the current time,
 * and onPostExecute undoes the UI and shows a prompt when that start failed.
 */
package app.profile.media.voice;

import android.os.AsyncTask;
import android.util.Log;

import app.chat.recording.RecordingPanel;
import app.chat.recording.VoiceFileUtils;
import app.text.TextHelper;
import app.ui.dialog.CustomAlertDialog;
import app.util2.PrefsUtils;

import app.kit.SoundPlayer;

import com.renvovan.rainbowchat.R;

public class StartRecordingTask extends AsyncTask
{
	public final VoiceRecordPopup popup;

	public StartRecordingTask(VoiceRecordPopup popup)
	{
		this.popup = popup;
	}
	
	@Override
	public Object doInBackground(Object[] params)
	{
		Boolean ret = true;

		try
		{
			// 开始录音，并把录音文件写入到临时目录下
			String currentTime = "temp_" + String.valueOf(System.currentTimeMillis());
			String outputFilePath = VoicePathUtils.getVoiceDirWithSlash(popup.activity)
										+ VoiceFileUtils.withAmrExtension(currentTime);

			popup.recorder.startRecording(outputFilePath);

			ret = true;
		}
		catch (Exception e)
		{
			Log.e(VoiceRecordPopup.TAG, TextHelper.newBuilder("\u5f00\u542f\u5f55\u97f3\u65f6\u51fa\u9519\u4e86\uff1a").append(e.getMessage()).toString(), e);

			ret = false;
		}

		return ret;
	}
	
	@Override
	public void onPostExecute(Object result)
	{
		Boolean ret = (Boolean) result;

		// Only an explicit false reaches this branch; after a successful start the UI stays as
		// onPreExecute left it.
		if((ret != null) && (!ret))
		{
			// 取消最大录音时长计时定时器
			popup.cancelCountdown();
			// 录音结束，恢复UI
			popup.showRecordingState(false);

			// 显示对话框提示界面
			// 提示界面：语音录制时启动开发已失败的提示
			CustomAlertDialog.Builder b = new CustomAlertDialog.Builder(popup.activity);
			b.setTitle2(R.string.general_prompt);
			b.params.message = popup.activity.getString(R.string.main_more_profile_pvoice_upload_startfaild);
			b.setPositiveButton(R.string.general_yes, new ConfirmSendListener(this));
			b.show2();
		}
	}
	
	@Override
	public void onPreExecute()
	{
		// 停止之前的暂存录音文件
		popup.stopAndSaveRecording(false);
		// 重置录音计时
		popup.recorder.timeTracker.recordTimeLength = 0L;
		// 初始化录音时长显示
		RecordingPanel.showDuration(RecordingPanel.TIME_FORMAT, popup.durationView, 0L);
		// 显示于语音录制UI弹出效果
		popup.showRecordingState(true);
		// 警告提示音
		// 仅在开关打开时播放
		if(PrefsUtils.getBoolean2(popup.activity, "__app_m_t__", true))
			SoundPlayer.getInstance(popup.activity).play(R.raw.audio_voice_recording);

		// 设置最大录音时长定时器
		// 默认最大时长 60s
		popup.cancelCountdown();
		popup.countdownTimer = new RecordingTimeoutTimer(popup, 60 * 1000);
	}

}
