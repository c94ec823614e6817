/*
 * Starts a voice recording off the UI thread for a RecordingPanel it is given. onPreExecute runs
 * first on the UI thread: it ends any earlier recording, zeroes the elapsed time, resets the
 * duration display, starts the animation, may play a cue, and replaces the max-duration timer.
 * doInBackground then starts the recorder on a fresh file and returns whether that worked. On
 * failure, onPostExecute cancels the timer, stops the animation and shows a dialog whose
 * confirmation resets the panel.
 */
package app.chat.recording;

import android.os.AsyncTask;
import android.util.Log;

import app.util2.PrefsUtils;
import app.kit.SoundPlayer;
import app.ui.dialog.CustomAlertDialog;

import com.renvovan.rainbowchat.R;

/**
 * 启动录音任务。
 *
 * 录制声音时的RecordingPanel对象是被动传进来的，请务必注意这一点。
 *
 */
public class StartRecordTask extends AsyncTask
{
    public final RecordingPanel recorder;

    public StartRecordTask(RecordingPanel recordingPanel)
    {
        this.recorder = recordingPanel;
    }

    @Override
    public Object doInBackground(Object[] l)
    {
        Boolean result = false;
        try
        {
            //采用当前时间毫秒数作为命名基础
            String voiceFileName = VoiceFileUtils.withAmrExtension("temp_" + String.valueOf(System.currentTimeMillis()));
            //下面取出语音临时存放目录准备使用
            String filePath= VoiceFileUtils.getVoiceDirWithSeparator(recorder.activity)+voiceFileName;
            // recorder.recorder is the panel's audio recorder, not the panel itself; any exception
            // thrown here makes the task report false.
            recorder.recorder.startRecording(filePath);
            result = true;
        }
        catch (Exception e)
        {
            Log.e(RecordingPanel.TAG, "\u5f00\u542f\u5f55\u97f3\u65f6\u51fa\u9519\u4e86\uff1a" + e.getMessage(), e);
            result = false;
        }
        return result;
    }


    @Override
    public void onPreExecute()
    {
        // 先停止之前的录音
        recorder.finishRecording(false);
        // 本次要开始录音，录音时长计时清零
        recorder.recorder.timeTracker.recordTimeLength = 0L;
        // UI更新
        RecordingPanel.showDuration(RecordingPanel.TIME_FORMAT, recorder.durationView, 0L);
        recorder.setRecordingAnimating(true);
        //如果提示声音为开，则播放提示音
        if (PrefsUtils.getBoolean2(recorder.activity, "__app_m_t__", true))
            SoundPlayer.getInstance(recorder.activity).play(R.raw.audio_voice_recording);
        // 取消之前的计时器（如果有）
        recorder.cancelPendingTimer();
        // 本次录制要启动新的定时器（最长60秒）
        recorder.timerHandler = new MaxDurationTimer(recorder, 60000);
    }

    @Override
    public void onPostExecute(Object o)
    {
        // A null result is not treated as a failure; only an explicit false shows the dialog.
        Boolean result2 = (Boolean)o;
        // 启动录音失败了
        if(result2 != null && !result2)
        {
            // 主动触发计时器的终止
            recorder.cancelPendingTimer();
            // 停止UI动画效果
            recorder.setRecordingAnimating(false);

            CustomAlertDialog.Builder alertDialog = new CustomAlertDialog.Builder(recorder.activity);
            alertDialog.setTitle(R.string.general_prompt);
            alertDialog.params.message = recorder.activity.getString(R.string.chat_sendvoice_startup_recorder_faild);
            alertDialog.setPositiveButton(R.string.general_yes, new RecordStartFailListener(this));
            // show the alert to the user
            alertDialog.show();
        }
    }
}
