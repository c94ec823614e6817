/*
 * Countdown timer that ends a voice recording when its time runs out. On timeout it stops the
 * recording, keeps the file and asks the user whether to send it. The positive button finishes and
 * sends the saved file, while the negative button finishes and deletes it.
 */
package app.profile.media.voice;

import android.content.DialogInterface;

import java.io.File;

import app.ui.dialog.CustomAlertDialog;

import app.kit.CountdownTimer;

import com.renvovan.rainbowchat.R;

public class RecordingTimeoutTimer extends CountdownTimer
{
	public final VoiceRecordPopup popup;

	public RecordingTimeoutTimer(VoiceRecordPopup owner, int millisInFuture)
	{
		super(millisInFuture);

		this.popup = owner;
	}

	@Override
	public void onTimeout()
	{
		// 停止录音并保存文件
		final String filePath = popup.stopRecording(false);

		// 提示界面：已达到录音的最大时长已停止录音，是否发送
		CustomAlertDialog.Builder b = new CustomAlertDialog.Builder(popup.activity);
		b.setTitle2(R.string.general_prompt);
		b.params.message = popup.activity.getString(R.string.main_more_profile_pvoice_upload_timesolong_hint);
		b.setPositiveButtonText(popup.activity.getString(R.string.main_more_profile_pvoice_upload_timesolong_send),
			new DialogInterface.OnClickListener()
			{
				@Override
				public void onClick(DialogInterface dialog, int whichButton)
				{
					// 停止录音并销毁资源
					popup.onRecordingFinished();

					// 停止录音的情况下才真正开始编码和发送语音
					popup.sendRecording(filePath);
				}
			});
		b.setNegativeButton(R.string.general_cancel, new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which)
			{
				// 停止录音并销毁资源
				popup.onRecordingFinished();
				// 删除已保存但未发送的录音文件
				if (filePath != null)
					new File(filePath).delete();
			}
		});
		b.show2();
	}
}
