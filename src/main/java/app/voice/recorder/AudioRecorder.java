package app.voice.recorder;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

/**
 * Single shared holder of the active MediaRecorder and its output file.
 * <p>
 * Built with a Context it is also a voice-note recorder: startRecording writes AMR to a file,
 * and while recording the elapsed time and the microphone amplitude are reported to
 * onRecordTimeChanged / onVolumeChanged on the main thread; stop() returns the file path.
 */
public class AudioRecorder {

    public static AudioRecorder instance;

    public interface PrepareListener {
        void wellPrepared();
    }

    public PrepareListener listener;
    public MediaRecorder recorder;
    public String filePath;
    public String voicePath;

    /** True between startRecording and stop. */
    public boolean recording = false;
    /** Length of the current (or last) recording. */
    public final TimeTracker timeTracker = new TimeTracker();
    public Context context;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private long startTime = 0L;
    private final Runnable ticker = new Runnable() {
        @Override
        public void run() {
            if (!recording) {
                return;
            }
            timeTracker.recordTimeLength = System.currentTimeMillis() - startTime;
            onRecordTimeChanged(timeTracker.recordTimeLength);
            int amplitude = 0;
            try {
                amplitude = recorder.getMaxAmplitude();
            } catch (Exception e) {
            }
            onVolumeChanged(amplitude);
            mainHandler.postDelayed(this, 200);
        }
    };

    public static class TimeTracker {
        /** Milliseconds recorded. */
        public long recordTimeLength = 0L;
    }

    public AudioRecorder(String voicePath) {
        this.voicePath = voicePath;
    }

    public AudioRecorder(Context context) {
        this.context = context;
    }

    /** Starts recording AMR (narrow band, mono) to filePath. */
    public synchronized void startRecording(String filePath) throws Exception {
        if (recording) {
            stop();
        }
        File parent = new File(filePath).getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }
        this.filePath = filePath;
        recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
            recorder.setOutputFile(filePath);
            recorder.prepare();
            recorder.start();
        } catch (Exception e) {
            recorder.release();
            recorder = null;
            throw e;
        }
        startTime = System.currentTimeMillis();
        timeTracker.recordTimeLength = 0L;
        recording = true;
        mainHandler.post(ticker);
    }

    /** Stops recording and returns the file recorded to. */
    public synchronized String stop() {
        recording = false;
        mainHandler.removeCallbacks(ticker);
        if (startTime > 0) {
            timeTracker.recordTimeLength = System.currentTimeMillis() - startTime;
            startTime = 0L;
        }
        try {
            if (recorder != null) {
                recorder.stop();
            }
        } finally {
            if (recorder != null) {
                recorder.release();
            }
            recorder = null;
        }
        return filePath;
    }

    /** Called on the main thread with the elapsed milliseconds while recording. */
    public void onRecordTimeChanged(long recordTime) {
    }

    /** Called on the main thread with the microphone's max amplitude since the last call. */
    public void onVolumeChanged(double maxAmplitude) {
    }

    // 停止录音并删除录音文件
    public void cancel() {
        // Repeated calls are harmless: stop on a null recorder throws inside the try and is
        // ignored.
        recording = false;
        mainHandler.removeCallbacks(ticker);
        try {
            recorder.stop();
        } catch (Exception e) {
        }
        if (recorder != null) {
            recorder.release();
        }
        recorder = null;
        if (filePath != null) {
            File file = new File(filePath);
            file.delete();
            filePath = null;
        }
    }
}
