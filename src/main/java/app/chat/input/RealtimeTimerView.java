/*
 * Stopwatch whose setTime strings are written into the wrapper's timer TextView. The wrapper
 * resets it when a call starts and stops it when the call ends.
 */
package app.chat.input;

import android.content.Context;

import app.ui.StopWatch;

public class RealtimeTimerView extends StopWatch {

    public final RealtimeVoiceWrapper wrapper;

    public RealtimeTimerView(final RealtimeVoiceWrapper wrapper, final Context context) {
        super(context);
        this.wrapper = wrapper;
    }

    @Override
    public void setTime(String time) {
        this.wrapper.timerView.setText(time);
    }
}
