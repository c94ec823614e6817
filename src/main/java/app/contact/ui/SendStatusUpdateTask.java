package app.contact.ui;

import app.util.log.Logger2;

import com.megvii.message.view.SingleChatActivity;

public class SendStatusUpdateTask implements Runnable {
    public final SingleChatActivity.SendResultCallback listener;
    public final Boolean success;

    public SendStatusUpdateTask(SingleChatActivity.SendResultCallback listener, Boolean success) {
        this.listener = listener;
        this.success = success;
    }

    @Override
    public void run() {
        // Skips the update once the screen is finishing.
        if (listener.activity.isFinishing()) {
            return;
        }
        Logger2.log(new StringBuilder("sendSuccess :").append(success).toString(), 2);
        // success must be non-null, since unboxing null throws. Only a failure changes the message
        // row.
        if (!success) {
            listener.message.setSendSuccess(success);
            listener.activity.messageAdapter.notifyItemChanged(listener.message.messageIndex);
        }
    }
}
