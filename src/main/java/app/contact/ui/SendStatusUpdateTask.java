/*
 * Reports the outcome of sending a chat message on the single chat screen. It logs the result, and
 * on failure it marks the message as not sent and redraws that message's row at messageIndex.
 */
package app.contact.ui;

import app.chat.message.ChatMessage;

import app.util.log.Logger2;

import com.megvii.message.view.SingleChatActivity;

public class SendStatusUpdateTask implements Runnable {
    public final SingleChatActivity activity;
    public final ChatMessage message;
    public final Boolean success;

    public SendStatusUpdateTask(SingleChatActivity activity, ChatMessage message, Boolean success) {
        this.activity = activity;
        this.message = message;
        this.success = success;
    }

    @Override
    public void run() {
        // Skips all work once the activity is finishing, so the adapter of a closing screen is not
        // touched.
        if (activity.isFinishing()) {
            return;
        }
        Logger2.log(new StringBuilder("sendSuccess :").append(success).toString(), 2);
        if (!success) {
            message.setSendSuccess(success);
            activity.messageAdapter.notifyItemChanged(message.messageIndex);
        }
    }
}
