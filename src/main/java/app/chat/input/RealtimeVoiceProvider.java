/*
 * Base of the voice-call wrapper that owns the audio resources: the VcController, a headset-plug
 * receiver and the AudioManager. The subclass assigns controller and audioManager and registers
 * the receiver in its start method. startAudio then brings up the controller's audio, and release
 * undoes all three, leaving the speakerphone on.
 */
package app.chat.input;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.util.Log;

import com.vc.core.VcController;

public class RealtimeVoiceProvider {

    public static final String TAG = "n";

    public VcController controller;
    public HeadsetPlugReceiver headsetReceiver;
    public AudioManager audioManager;
    public Activity activity;

    public RealtimeVoiceProvider(final Activity activity) {
        this.headsetReceiver = null;
        this.audioManager = null;
        this.activity = null;
        this.activity = activity;
    }

    /**
     * 开始语音（对方回复应答后触发本方法）
     *
     * @return 语音通话正常建立成功回true，否则是false
     */
    public boolean startAudio() {
        boolean started = false;
        // controller is only assigned by the subclass's start, so a call made before that logs an
        // error and returns false.
        if (this.controller != null) {
            started = this.controller.initAudio(this.activity.getApplicationContext(), 0);
            // startAudio on the controller is issued only after initAudio reports success;
            // otherwise false is returned.
            if (started) {
                this.controller.startAudio();
            }
        } else {
            Log.e(TAG, "audioStart fail,myController is null");
        }

        return started;
    }

    /**
     * 开头监听器，用于在耳机插拔时，监听音频传到耳朵上还是通过喇叭播放.
     */
    public class HeadsetPlugReceiver extends BroadcastReceiver {
        public HeadsetPlugReceiver() {
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equalsIgnoreCase("android.intent.action.HEADSET_PLUG")) {
                // A missing state extra defaults to 0 and is treated like unplugged, which turns
                // the speaker on.
                if (intent.getIntExtra("state", 0) == 1) {
                    Log.d(TAG, "broadcasts speakerphone off");
                    // This uses the outer audioManager, which start assigns before registering
                    // this receiver.
                    RealtimeVoiceProvider.this.audioManager.setSpeakerphoneOn(false);
                } else {
                    Log.d(TAG, "broadcasts speakerphone on");
                    RealtimeVoiceProvider.this.audioManager.setSpeakerphoneOn(true);
                }
            }
        }
    }

    /**
     * 释放资源.
     */
    public void release() {
        Log.i(TAG, "RealTimeVoiceProvider.release begin...");

        // Unregistering first means no headset broadcast can arrive after audioManager is nulled
        // below.
        if (this.headsetReceiver != null) {
            this.activity.unregisterReceiver(this.headsetReceiver);
            this.headsetReceiver = null;
        }

        // The controller reference is kept; only the receiver and audioManager are cleared.
        if (this.controller != null) {
            this.controller.uninit();
        }

        if (this.audioManager != null) {
            // Speaker output is restored before the reference is dropped.
            this.audioManager.setSpeakerphoneOn(true);
            this.audioManager = null;
        }

        Log.i(TAG, "RealTimeVoiceProvider.release end...");
    }
}
