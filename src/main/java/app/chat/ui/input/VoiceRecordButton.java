/*
 * Turns a plain button into a press-and-hold voice recorder. ACTION_DOWN checks permissions,
 * starts a MediaRecorder on the shared AudioRecorder.instance, shows a RecordingDialog and
 * relabels the button. Dragging outside the button switches to a cancel state. ACTION_UP either
 * discards the take (recorder never ready, under 600 ms, or cancel state) or stops it and hands
 * duration and path to RecordCallback. The recorder, output path and PrepareListener all live on
 * the shared AudioRecorder, whose wellPrepared callback marks this button ready and schedules an
 * automatic stop after 60 seconds.
 */
package app.chat.ui.input;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;

import com.megvii.common.data.PathInfo;
import com.megvii.modcom.R;

import app.util.CommonUtils;
import app.util.log.Logger2;
import app.util.permission.BaseClickListener;
import app.permission.PermissionHelper;
import app.chat.ui.recording.RecordingDialog;
import app.voice.recorder.AudioRecorder;

import java.io.File;
import java.util.UUID;

public class VoiceRecordButton implements View.OnTouchListener, AudioRecorder.PrepareListener {

    /**
     * The three states only drive the button label; mCurState starts at STATE_NORMAL, so the first
     * reset does not touch the text.
     */
    private static final int STATE_NORMAL = 1;
    private static final int STATE_RECORDING = 2;
    private static final int STATE_WANT_TO_CANCEL = 3;
    private int mCurState = STATE_NORMAL;

    private RecordingDialog recordingDialog;
    private AudioRecorder audioRecorder;

    /**
     * Reset to "now" by both reset and wellPrepared, so getTime measures from the moment the
     * recorder actually started, not from the finger press.
     */
    private long startTime = 0;
    /**
     * Set true only in wellPrepared and false only in reset; ACTION_UP and ACTION_CANCEL use it to
     * tell whether a recorder and file exist.
     */
    private boolean ready = false;
    /**
     * Created with no looper argument, so it is bound to the thread that builds this object; it
     * carries only the 60 second auto-stop.
     */
    private Handler handler = new Handler();
    private Context context;

    private RecordCallback recordCallback;
    private Button recordBtn;

    private boolean recordAAC = false;

    /**
     * The button is wired to this listener before init, so a touch arriving early could reach
     * onTouch with audioRecorder still unset.
     */
    public VoiceRecordButton(Context context, Button button, boolean recordAAC, RecordCallback recordCallback) {
        this.context = context;
        this.recordBtn = button;
        recordBtn.setOnTouchListener(this);
        this.recordAAC = recordAAC;
        this.recordCallback = recordCallback;
        init();
    }

    /**
     * The label changes only on a real transition, so repeated ACTION_MOVE events do not keep
     * resetting the text.
     */
    private void changeState(int state) {
        if (mCurState != state) {
            mCurState = state;
            switch (state) {
                case STATE_NORMAL:
                    recordBtn.setText(R.string.home_msg_record_down_say);
                    break;
                case STATE_RECORDING:
                    recordBtn.setText(R.string.home_msg_record_up_done);
                    break;
                case STATE_WANT_TO_CANCEL:
                    recordBtn.setText(R.string.home_msg_record_up_cancel);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Returns true only when all three permissions are granted; otherwise it requests the whole
     * set and returns false, and ACTION_DOWN then consumes the press without recording. The
     * context must be an Activity for the cast.
     */
    private boolean chePermission() {
        String[] permissions = {
            "android.permission.RECORD_AUDIO",
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
        boolean successivelyGranted = true;
        for (String permission : permissions) {
            if (!PermissionHelper.isGranted(context, permission)) {
                successivelyGranted = false;
                break;
            }
        }
        if (successivelyGranted) {
            return true;
        } else {
            // 申请权限
            PermissionHelper.requestPermissions((Activity) context, permissions, "", null);
            return false;
        }
    }

    private void dismissDialog() {
        if (recordingDialog != null && recordingDialog.isShowing()) {
            recordingDialog.dismiss();
        }
        // The field is cleared even when the dialog was not showing, so the next showDialog always
        // builds a fresh one.
        recordingDialog = null;
    }

    /**
     * Example: wellPrepared at 10 000 ms and release at 12 500 ms gives 2500.
     */
    private long getTime() {
        return System.currentTimeMillis() - startTime;
    }

    // 获取全局共用的录音器并监听其准备完成
    private void init() {
        // Only used when no shared recorder exists yet; a recorder created earlier keeps the
        // voicePath it was built with.
        String voicePath = PathInfo.getInstance(context).getVoicePath();
        // Double-checked creation of the single AudioRecorder shared by all buttons.
        if (AudioRecorder.instance == null) {
            synchronized (AudioRecorder.class) {
                if (AudioRecorder.instance == null) {
                    AudioRecorder.instance = new AudioRecorder(voicePath);
                }
            }
        }
        audioRecorder = AudioRecorder.instance;
        // The listener is overwritten, so the button that ran init last receives every
        // wellPrepared call.
        audioRecorder.listener = this;
    }

    //录音成功的操作
    private void onRecordSuccess() {
        try {
            // stop() can throw, for example when almost nothing was captured; the recording is then
            // dropped and nothing is reported.
            audioRecorder.recorder.stop();
            // release() frees the native recorder; the field is then nulled so a later cancel or
            // failure handler does not reuse a released object.
            audioRecorder.recorder.release();
        } catch (Exception e) {
            audioRecorder.recorder.release();
            audioRecorder.recorder = null;
            reset();
            return;
        }
        audioRecorder.recorder = null;
        // Duration from wellPrepared to now, reported in milliseconds with the absolute file path.
        long time = getTime();
        Logger2.log("RecordEvent: ACTION_UP  record success file:" + audioRecorder.filePath, 2);
        Logger2.log("RecordEvent: ACTION_UP  record time:" + time, 2);
        recordCallback.onSuccess(time, audioRecorder.filePath);
        reset();
    }

    private void reset() {
        ready = false;
        // startTime is moved to now, so getTime stays near zero until wellPrepared runs again.
        startTime = System.currentTimeMillis();
        changeState(STATE_NORMAL);
        dismissDialog();
    }

    private void showDialog() {
        // A dialog that is already showing is reused, so a second ACTION_DOWN does not stack
        // dialogs.
        if (recordingDialog == null || !recordingDialog.isShowing()) {
            recordingDialog = new RecordingDialog(context);
        }
        recordingDialog.show();
    }

    //开始录音
    private void startRecording() {
        // The recording only starts inside the grant callback, so it may begin after onTouch has
        // already shown the dialog and switched the state.
        PermissionHelper.requestPermission((Activity) context, Manifest.permission.RECORD_AUDIO,
            new BaseClickListener() {
                @Override
                public void onAgreen() {
                    //小小的震动一下
                    Vibrator vibrator = (Vibrator) context.getSystemService(Activity.VIBRATOR_SERVICE);
                    // A short pattern of 5 ms pauses and 9 ms pulses; repeat index -1 plays it
                    // once.
                    vibrator.vibrate(new long[]{5, 9, 5, 9, 5, 9}, -1);
                    AudioRecorder audio = audioRecorder;
                    boolean aac = recordAAC;
                    try {
                        //准备工作
                        File dir = new File(audio.voicePath);
                        if (!dir.exists())
                            dir.mkdirs();
                        // A random UUID name gives every take its own file under the shared
                        // voicePath.
                        String fileName = UUID.randomUUID().toString() + ".amr";
                        File file = new File(dir, fileName);

                        // The path is stored on the shared recorder before starting, so cancel can
                        // delete the file later.
                        audio.filePath = file.getAbsolutePath();
                        audio.recorder = new MediaRecorder();
                        //设置输出的文件
                        audio.recorder.setOutputFile(audio.filePath);
                        //设置音频的源
                        audio.recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
                        // AAC takes 44.1 kHz at 128 kbit/s in an ADTS stream; the other branch
                        // uses AMR narrow band at 8 kHz, both mono.
                        if (aac) {
                            //设置输出的格式
                            audio.recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
                            audio.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);

                            audio.recorder.setAudioChannels(1); // MONO

                            audio.recorder.setAudioEncodingBitRate(128000);
                            audio.recorder.setAudioSamplingRate(44100);
                            Logger2.log("record AAC", 2);
                        } else {
                            //设置输出的格式
                            audio.recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
                            audio.recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);

                            audio.recorder.setAudioChannels(1); // MONO

                            audio.recorder.setAudioSamplingRate(8000);
                            audio.recorder.setAudioEncodingBitRate(64);
                            Logger2.log("record ARM", 2);
                        }
                        //准备录音状态
                        audio.recorder.prepare();
                        //开始录音
                        audio.recorder.start();
                        //准备结束
                        AudioRecorder.PrepareListener listener = audio.listener;
                        if (listener != null) {
                            listener.wellPrepared();
                        }

                    } catch (Exception e) {
                        // On any failure the recorder is released and the button reset, leaving
                        // ready false, so the next ACTION_UP only resets.
                        e.printStackTrace();
                        if (audio.recorder != null) {
                            audio.recorder.release();
                            audio.recorder = null;
                        }
                        VoiceRecordButton.this.reset();
                    }
                }
            });
    }

    /**
     * True when the raw screen point lies outside the button; the edges count as inside. Example:
     * a button at x 100 with width 200 cancels at x 301 but not at x 300.
     */
    private boolean wanttoCancel(int x, int y) {
        int[] location = new int[2];
        recordBtn.getLocationOnScreen(location);
        int leftBorder = location[0];
        int rightBorder = location[0] + recordBtn.getWidth();
        int topBorder = location[1];
        int bottomBorder = location[1] + recordBtn.getHeight();
        if (x < leftBorder || x > rightBorder || y < topBorder || y > bottomBorder) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                if (!chePermission()) {
                    return true;
                }
                Logger2.log("RecordEvent: ACTION_DOWN", 2);
                startRecording();
                showDialog();
                changeState(STATE_RECORDING);
            }
            break;
            case MotionEvent.ACTION_MOVE: {
                //滑动手指,看是否达成取消录音的状态
                if (wanttoCancel((int) event.getRawX(), (int) event.getRawY())) {
                    Logger2.log("RecordEvent: ACTION_MOVE---WANT CANCEL", 2);
                    changeState(STATE_WANT_TO_CANCEL);
                } else {
                    changeState(STATE_RECORDING);
                }
            }
            break;
            case MotionEvent.ACTION_UP: {
                // The pending 60 second auto-stop is dropped first, so it cannot fire after this
                // release has been handled.
                handler.removeCallbacksAndMessages(null);
                Logger2.log("RecordEvent: ACTION_UP", 2);
                // Not ready means no recording ever started, or it failed, so there is no file to
                // delete.
                if (!ready) {
                    reset();
                    Logger2.log("RecordEvent: ACTION_UP  reset", 2);
                    return true;
                } else if (ready && getTime() < 600) {
                    reset();
                    Logger2.log("RecordEvent: ACTION_UP  time < 600", 2);
                    CommonUtils.showToast(context, "录音时间太短");
                    audioRecorder.cancel();
                    return false;
                } else {
                    // If the auto-stop already ran, reset has set ready false, so this branch is
                    // not reached for that take.
                    if (mCurState == STATE_RECORDING) {
                        onRecordSuccess();
                    } else if (mCurState == STATE_WANT_TO_CANCEL) {
                        audioRecorder.cancel();
                        reset();
                        Logger2.log("RecordEvent: ACTION_UP  WANT_TO_CANCEL", 2);
                    }
                }
            }
            break;
            // The system took the gesture, so the recording, the dialog and the auto-stop are dropped.
            case MotionEvent.ACTION_CANCEL: {
                Logger2.log("RecordEvent: ACTION_CANCEL", 2);
                // Only a ready recorder has a running MediaRecorder and a file that cancel must
                // stop and delete.
                if (ready) {
                    audioRecorder.cancel();
                }
                reset();
                handler.removeCallbacksAndMessages(null);
            }
            break;
        }
        return false;
    }

    @Override
    public void wellPrepared() {
        startTime = System.currentTimeMillis();
        ready = true;
        Logger2.log("RecordEvent: wellPrepared", 2);
        // After 60 seconds the take is finished as a success; its reset sets ready false, so the
        // later ACTION_UP only resets.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                Logger2.log("RecordEvent: 60秒后执行", 2);
                onRecordSuccess();
            }
        }, 60 * 1000);
    }

    /**
     * Receives the duration in milliseconds and the absolute path of the recorded file.
     */
    public interface RecordCallback {
        void onSuccess(long time, String filePath);
    }
}
