/*
 * Send button handler: it stops recording and keeps the file, restores the popup through
 * onRecordingFinished, then passes the path to sendRecording, which shows a warning toast instead
 * of sending when the path is null.
 */
package app.profile.media.voice;

import android.view.View;

public class SendClickListener implements View.OnClickListener
{
	public final VoiceRecordPopup owner;

	public SendClickListener(VoiceRecordPopup owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// 1.停止录音并保存文件
		String outputFilePath = owner.stopRecording(false);

		// 2.录音被正常停止时
		owner.onRecordingFinished();

		// 3.停止录音的情况下才真正开始编码和发送语音
		owner.sendRecording(outputFilePath);
	}

}
