/*
 * Handles the stop button: it stops recording while keeping the file, resets the panel, then hands
 * the returned file path to the panel's send logic.
 */
package app.chat.recording;

import android.view.View;

/**
 * 结束录音。
 *
 */
public class RecordStopClickListener implements View.OnClickListener
{
    public final RecordingPanel recorder;

    public RecordStopClickListener(RecordingPanel recordingPanel)
    {
        this.recorder = recordingPanel;
    }

    @Override
    public void onClick(View view)
    {
        // 停止本次录音的同时音频文件不被删除
        RecordingPanel recorder = this.recorder;
        final String audioFile = recorder.stopRecording(false);

        // 恢复录音面板的内部状态
        recorder.prepare();
        //语音文件发送本地逻辑处理
        recorder.sendVoiceFile(audioFile);
    }
}
