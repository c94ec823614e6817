/*
 * Counts down the longest allowed recording for a RecordingPanel that is handed in. When the
 * countdown runs out it stops the recording but keeps the audio file, then asks the user in a
 * dialog whether to send it. Both dialog buttons return the panel to its initial state through
 * prepare(). Only the positive button then sends the kept file.
 */
package app.chat.recording;

import android.content.DialogInterface;

import app.kit.CountdownTimer;
import app.ui.dialog.CustomAlertDialog;

import com.renvovan.rainbowchat.R;

/**
 * 录音最大时长到达之计时器。
 *
 * <p>
 * 录制声音时的RecordingPanel对象是被动传进来的，请务必注意这一点。
 * </p>
 *
 *
 */
public class MaxDurationTimer extends CountdownTimer
{
    /**
     * The panel that started the recording; its stopRecording, prepare, sendVoiceFile and activity
     * are all reached through this field.
     */
    public final RecordingPanel recorder;

    /**
     * 构造函数。
     *
     * @param recordingPanel 调用本计时器的那个RecordingPanel对象
     * @param countdownMs    计时器定时时长（毫秒），其实就是本语音允许录制的最大时长
     */
    public MaxDurationTimer(RecordingPanel recordingPanel, int countdownMs)
    {
        // The countdown length is also the longest one voice message may be recorded;
        // StartRecordTask passes 60000.
        super(countdownMs);
        this.recorder = recordingPanel;
    }

    /**
     * 倒计时结束时要做的事情。
     */
    @Override
    public void onTimeout()
    {
        // 录制达到最大时长，停止录音（文件保留）并询问用户是否发送
        final String audioFile = recorder.stopRecording(false);
        // 弹出用户提示框
        CustomAlertDialog.Builder alertDialog = new CustomAlertDialog.Builder(recorder.activity);
        alertDialog.setTitle(R.string.general_prompt);
        alertDialog.params.message = recorder.activity.getString(R.string.chat_playvoice_send_for_at_max_hint);
        alertDialog.setPositiveButton(R.string.chat_playvoice_send_for_at_max, new DialogInterface.OnClickListener() {
                    // 用户点击“马上发送”时的处理
                    @Override
                    public void onClick(DialogInterface dialog, int which)
                    {
                        //状态设置为初始化状态
                        recorder.prepare();
                        // audioFile was captured when the timer stopped the recording, before the
                        // dialog appeared, so the send uses that path after prepare() has reset
                        // the panel.
                        recorder.sendVoiceFile(audioFile);
                    }
                });
        alertDialog.setNegativeButton(R.string.general_cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which)
            {
                // 恢复录音面板的内部状态
                recorder.prepare();
                recorder.prepare();
            }
        });
        alertDialog.show();
    }
}
