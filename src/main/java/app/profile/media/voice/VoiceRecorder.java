/*
 * AudioRecorder subclass that copies volume and elapsed-time changes onto the owning popup's
 * volume and duration views through RecordingPanel.
 */
package app.profile.media.voice;

import android.content.Context;

import app.chat.recording.RecordingPanel;

import app.voice.recorder.AudioRecorder;

public class VoiceRecorder extends AudioRecorder
{
	public final VoiceRecordPopup owner;

	public VoiceRecorder(VoiceRecordPopup owner, Context context)
	{
		super(context);
		this.owner = owner;
	}

	@Override
	public void onVolumeChanged(double dbValue)
	{
		RecordingPanel.showVolumeLevel(owner.volumeView, dbValue);
	}

	@Override
	public void onRecordTimeChanged(long recordTime)
	{
		RecordingPanel.showDuration(RecordingPanel.TIME_FORMAT, owner.durationView, recordTime);
	}

}
