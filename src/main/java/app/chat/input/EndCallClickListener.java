/*
 * Click handler for the end-call button. While the static inCall flag is set it asks for
 * confirmation, and only a yes ends the call, with notifyPeer true so the peer is sent a close
 * action.
 */
package app.chat.input;

import android.view.View;

import com.renvovan.rainbowchat.R;

import app.ui.dialog.CustomAlertDialog;

public class EndCallClickListener implements View.OnClickListener {

    public final RealtimeVoiceWrapper wrapper;

    public EndCallClickListener(final RealtimeVoiceWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public void onClick(View view) {
        // Clicks made when no call is active do nothing.
        if (RealtimeVoiceWrapper.inCall) {
            CustomAlertDialog.Builder builder = new CustomAlertDialog.Builder(wrapper.activity);
            builder.params.title = wrapper.activity.getString(R.string.general_prompt);
            builder.params.message = wrapper.activity.getString(R.string.real_time_chat_end_chatting);
            // A yes leads to endIfActive(true), which checks inCall again in case the call ended
            // while the prompt was open.
            builder.setPositiveButton(R.string.general_yes, new EndCallConfirmListener(wrapper, true));
            builder.setNegativeButtonText(wrapper.activity.getString(R.string.general_no), null);
            builder.show2();
        }
    }
}
