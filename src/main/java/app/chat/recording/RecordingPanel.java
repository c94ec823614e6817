/*
 * Drives the voice-recording overlay of a chat screen. It finds the overlay views through the
 * subclass's findViewById, wires the send and cancel buttons, shows elapsed time and a volume
 * picture, and hands a finished file to VoiceSender. stopRecording is the main exit: it cancels
 * the pending timer, stops the recorder, optionally deletes the file, hides the overlay and resets
 * the time display. The recorder, timerHandler and view fields are public and reachable by the
 * listener objects constructed with this panel.
 */
package app.chat.recording;

import android.app.Activity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import app.voice.recorder.AudioRecorder;
import app.kit.CountdownTimer;
import app.util3.StringUtils;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.R;

import java.io.File;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

/* -RecordingPanel（聊天界面的录音面板功能封装类）：声音强度变化显示、录音状态切换等功能。
 *
 * @see RecordProgressListener
 * @see VoiceSender
 * */

public abstract class RecordingPanel
{
    public static final String TAG = "j";
    /**
     * Formats a millisecond count as minutes and seconds; the GMT zone set below keeps the local
     * offset out, so 65000 shows as 01:05.
     */
    public final static SimpleDateFormat TIME_FORMAT = new SimpleDateFormat("mm:ss");
    static { TIME_FORMAT.setTimeZone(TimeZone.getTimeZone("GMT")); }

    public Activity activity = null;
    public String remoteUid = null;
    // 本地uid
    public String localUid = "";
    // 显示录音的聊天窗口
    public ViewGroup recordFrame = null;
    public Animation rotateAnimation = null;
    public ImageView volumeImage = null;
    public ImageView lightEffectImage = null;
    public TextView durationView = null;
    public View sendView = null;
    public Button cancelButton = null;

    public AudioRecorder recorder = null;
    /* -录音计时触发handler - */
    public CountdownTimer timerHandler = null;

    /* -构造函数 - */
    public RecordingPanel(Activity activity, String remoteUid, String localUid)
    {
        this.activity = activity;
        this.remoteUid = remoteUid;
        this.localUid = localUid;

        // findViewById is called from this constructor, so a subclass override runs before that
        // subclass's own constructor body and must not depend on fields it sets there.
        recorder = new RecordProgressListener(this, this.activity);
        recordFrame = (ViewGroup) findViewById(R.id.chatting_list_view_record_frame_llRecording);
        rotateAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.chatting_list_view_voice_recording_light_rotate);
        sendView = findViewById(R.id.chatting_list_view_record_frame_llSend);
        volumeImage = (ImageView) findViewById(R.id.chatting_list_view_record_frame_viewVolumn);
        lightEffectImage = (ImageView) findViewById(R.id.chatting_list_view_record_frame_viewLightEfect);
        durationView = (TextView) findViewById(R.id.chatting_list_view_record_frame_viewDuration);
        cancelButton = (Button) findViewById(R.id.chatting_list_view_record_frame_btnCalcel);

        // 设置按钮事件
        sendView.setOnClickListener(new RecordStopClickListener(this));
        cancelButton.setOnClickListener(new RecordCancelClickListener(this));

        // 启动缓存文件清理任务
        new VoiceCacheCleaner(activity, 1000 * 60 * 60, "temp_").execute();
    }

    // 输出数据格式化
    public static void showDuration(SimpleDateFormat fm, TextView textView, long value)
    {
        // SimpleDateFormat.format treats the long as epoch milliseconds; with the shared GMT
        // format, 0 renders as 00:00.
        textView.setText(fm.format(value));
    }
    // 切换数据显示
    public static void showVolumeLevel(ImageView imageView, double val)
    {
        // Picks one of 14 images by amplitude bands that double up to 3200 and then grow in uneven
        // steps; for example 650 falls in 400 to 800 and shows record_animate_03, and anything
        // over 28000 shows record_animate_14.
        if(val < 200.0) {
            imageView.setImageResource(R.drawable.record_animate_01);
        }
        else if (val > 200.0 && val < 400.0) {
            imageView.setImageResource(R.drawable.record_animate_02);
        }
        else if (val > 400.0 && val < 800.0) {
            imageView.setImageResource(R.drawable.record_animate_03);
        }
        else if (val > 800.0 && val < 1600.0) {
            imageView.setImageResource(R.drawable.record_animate_04);
        }
        else if (val > 1600.0 && val < 3200.0) {
            imageView.setImageResource(R.drawable.record_animate_05);
        }
        else if (val > 3200.0 && val < 5000.0) {
            imageView.setImageResource(R.drawable.record_animate_06);
        }
        else if (val > 5000.0 && val < 7000.0) {
            imageView.setImageResource(R.drawable.record_animate_07);
        }
        else if (val > 7000.0 && val < 10000.0) {
            imageView.setImageResource(R.drawable.record_animate_08);
        }
        else if (val > 10000.0 && val < 14000.0) {
            imageView.setImageResource(R.drawable.record_animate_09);
        }
        else if (val > 14000.0 && val < 17000.0) {
            imageView.setImageResource(R.drawable.record_animate_10);
        }
        else if (val > 17000.0 && val < 20000.0) {
            imageView.setImageResource(R.drawable.record_animate_11);
        }
        else if (val > 20000.0 && val < 24000.0) {
            imageView.setImageResource(R.drawable.record_animate_12);
        }
        else if (val > 24000.0 && val < 28000.0) {
            imageView.setImageResource(R.drawable.record_animate_13);
        }
        else if (val > 28000.0) {
            imageView.setImageResource(R.drawable.record_animate_14);
        }
    }

    // 发送语音文件
    public final void sendVoiceFile(String voiceFile)
    {
        // A null path, which finishRecording returns when nothing was recording or stopping
        // failed, shows a warning toast instead of sending; a send carries the length held in the
        // recorder's timeTracker.
        if(voiceFile != null)
            new VoiceSender(this.activity, this.localUid, this.remoteUid, voiceFile, this.recorder.timeTracker.recordTimeLength).send();
        else
            WidgetUtils.showShortToast(this.activity, this.activity.getString(R.string.chat_sendvoice_voice_file_invalid), WidgetUtils.ToastType.WARN);
    }

    /* -启动或停止录音动画（这里是录音框中间那个旋转的动画） - */
    public final void setRecordingAnimating(boolean runAnimating)
    {
        if(runAnimating) {
            this.lightEffectImage.startAnimation(this.rotateAnimation);
            this.rotateAnimation.setInterpolator(new LinearInterpolator());

            this.recordFrame.setVisibility(View.VISIBLE);
        }
        else {
            this.recordFrame.setVisibility(View.GONE);

            this.lightEffectImage.clearAnimation();
            this.rotateAnimation.setInterpolator(null);
        }
    }

    public final void cancelPendingTimer()
    {
        // 结束前停止计时
        if(timerHandler != null)
        {
            // Removing the timeout task stops the pending countdown callback, and nulling the
            // field makes later calls no-ops until a new timer is assigned.
            timerHandler.removeCallbacks(timerHandler.timeoutTask);
            timerHandler = null;
        }
    }

    // 停止并完成录音
    public final String finishRecording(boolean isTooShort)
    {
        // 结束前停止计时
        cancelPendingTimer();

        String rv = null;
        // When the recorder is not recording, nothing is stopped and null is returned.
        if(recorder.recording) {
            try {
                rv = recorder.stop();

                // 需要时删除语音文件
                if(isTooShort) {
                    // A too-short or discarded recording is deleted, yet its path is still
                    // returned; a failed delete is logged and ignored.
                    try {
                        StringUtils.deleteFile(rv);
                    } catch (Exception e) {
                        Log.e(TAG, e.getMessage(), e);
                    }
                }
                return rv;
            } catch (Exception e) {
                // A failure from stop is logged with whatever path was obtained, and the method
                // falls through to return null.
                Log.e(TAG, "停止录音时出错了：" + e.getMessage() + "(" + rv + ")", e);
            }
        }

        return null;
    }

    /**
     * 外部调用的停止录音接口. true表示取消录音并删除语音文件，false表示保留录音文件。
     * @param discard
     */
    public String stopRecording(boolean discard)
    {
        // 完成录音收尾工作
        String voiceFile = finishRecording(discard);

        // Runs even when finishing returned null, so the overlay closes whether or not a file was
        // produced.
        this.setRecordingAnimating(false);

        // 录音结束，重置录音计时显示为0
        showDuration(TIME_FORMAT, this.durationView, 0);

        return voiceFile;
    }

    /**
     * Subclasses resolve ids against their own layout; this runs during construction.
     */
    public abstract View findViewById(int id);

    public abstract void prepare();

    /**
     * Filename filter that accepts names starting with prefix; null names are rejected, and prefix
     * must be non-null or startsWith throws.
     */
    public static class PrefixFilter implements FilenameFilter
    {
        public String prefix = null;

        public PrefixFilter(String prefix)
        {
            this.prefix = prefix;
        }

        @Override
        public boolean accept(File dir, String filename)
        {
            return filename != null && filename.startsWith(prefix);
        }
    }
}
