/*
 * Plays a stop sound each time the observed source notifies, but only while a boolean preference,
 * read with a default of true, is on; the source and event arguments are ignored.
 */
package app.chat.notify;

import android.content.Context;

import app.kit.SoundPlayer;

import com.renvovan.rainbowchat.R;

import app.util2.PrefsUtils;

import java.util.Observable;
import java.util.Observer;

public final class AudioStopObserver implements Observer
{
    public final Context context;

    public AudioStopObserver(Context context) {
        this.context = context;
    }

    @Override
    public void update(Observable audioDataSource, Object event) {
        // 设置开关打开时播放停止提示音
        if(PrefsUtils.getBoolean2(this.context, "__app_m_t__", true)) {
            SoundPlayer.getInstance(this.context).play(R.raw.audio_voice_stoped);
        }
    }
}
