/*
 * Handles the button of StartRecordingTask's start-failure prompt. It stops recording with discard
 * and calls onRecordingFinished on the task's popup, so the popup returns to idle once the user
 * acknowledges.
 */
package app.profile.media.voice;

import android.content.DialogInterface;

public class ConfirmSendListener implements DialogInterface.OnClickListener
{
	public final StartRecordingTask owner;

	public ConfirmSendListener(StartRecordingTask owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// 1.停止录音并且销毁资源
		owner.popup.stopRecording(true);
		// 2.如果录音被停止了，恢复一些UI和状态位
		owner.popup.onRecordingFinished();
	}

}
