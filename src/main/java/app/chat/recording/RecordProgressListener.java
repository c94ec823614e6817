/*
 * An audio recorder that mirrors recording progress onto the panel. Each elapsed-time callback
 * redraws the duration text in the panel's time format, and each volume callback redraws the level
 * image from the maximum amplitude.
 */
package app.chat.recording;

import android.content.Context;

import app.voice.recorder.AudioRecorder;

/**
 * 录音过程中更新录音面板上时长和音量显示的录音器。
 *
 */
public class RecordProgressListener extends AudioRecorder
{
    public final RecordingPanel recordPanel;

    public RecordProgressListener(RecordingPanel recordingPanel, Context context)
    {
        super(context);

        this.recordPanel = recordingPanel;
    }

    @Override
    public void onRecordTimeChanged(long timePassed)
    {
        RecordingPanel.showDuration(RecordingPanel.TIME_FORMAT, recordPanel.durationView, timePassed);
    }

    @Override
    public void onVolumeChanged(double maxAmplitude)
    {
        RecordingPanel.showVolumeLevel(recordPanel.volumeImage, maxAmplitude);
    }
}
