package app.voice.recorder;

import android.media.MediaRecorder;

import java.io.File;

/**
 * Single shared holder of the active MediaRecorder and its output file.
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

    public AudioRecorder(String voicePath) {
        this.voicePath = voicePath;
    }

    // 停止录音并删除录音文件
    public void cancel() {
        // Repeated calls are harmless: stop on a null recorder throws inside the try and is
        // ignored.
        try {
            recorder.stop();
            recorder.release();
        } catch (Exception e) {
        }
        recorder = null;
        if (filePath != null) {
            File file = new File(filePath);
            file.delete();
            filePath = null;
        }
    }
}
