/*
 * Cancel button handler: it stops recording and discards the file, then lets the popup restore its
 * UI through onRecordingFinished.
 */
package app.profile.media.voice;

import android.view.View;

public class CancelClickListener implements View.OnClickListener
{
	public final VoiceRecordPopup owner;

	public CancelClickListener(VoiceRecordPopup owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(View v)
	{
		// 1.停止录音但不保存文件
		owner.stopRecording(true);

		// 2.将UI上录音己正常
		owner.onRecordingFinished();
	}

}
