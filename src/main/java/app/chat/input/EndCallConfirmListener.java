/*
 * Dialog button listener that ends the wrapper's call if one is active. It passes its notifyPeer
 * flag through as stop's callEnding argument and ignores which.
 */
package app.chat.input;

import android.content.DialogInterface;

public class EndCallConfirmListener implements DialogInterface.OnClickListener {

    public final RealtimeVoiceWrapper wrapper;
    public final boolean notifyPeer;

    public EndCallConfirmListener(final RealtimeVoiceWrapper wrapper, final boolean notifyPeer) {
        this.wrapper = wrapper;
        this.notifyPeer = notifyPeer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        this.wrapper.endIfActive(this.notifyPeer);
    }
}
