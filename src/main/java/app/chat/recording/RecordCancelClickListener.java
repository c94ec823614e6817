/*
 * Handles the cancel button of the recording panel: it stops the current recording with the audio
 * file discarded, then resets the panel for the next recording.
 */
package app.chat.recording;

import android.view.View;

/**
 * 取消录音。
 *
 */
public class RecordCancelClickListener implements View.OnClickListener
{
    public final RecordingPanel recorder;

    public RecordCancelClickListener(RecordingPanel recordingPanel)
    {
        this.recorder = recordingPanel;
    }

    @Override
    public void onClick(View view)
    {
        // 停止本次录音的同时音频文件要被删除
        RecordingPanel recorder = this.recorder;
        String tag = RecordingPanel.TAG;
        recorder.stopRecording(true);
        // 此时需要对recorder对象的内部状态恢复
        recorder.prepare();
    }
}
