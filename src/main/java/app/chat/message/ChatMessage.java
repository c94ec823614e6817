/*
 * Base type for all chat messages, holding the sender, receiver, conversation and time-stamp
 * fields they share. Its helpers compare the sender with the signed-in user and shorten the time
 * stamp. Send status starts as success until something sets it otherwise.
 */
package app.chat.message;

import android.text.TextUtils;

import com.megvii.common.data.AppData;

public class ChatMessage {
    public String conversationId;
    public String fromUser;
    public String toUser;
    public String fromUserName;
    public String toUserName;
    public String usedFor;
    public String fromUserHead;

    public String toUserHead;

    public String createDate;

    public int messageIndex;

    /**
     * Builds a TextMessage from the signed-in user's IM id to toUser.
     */
    public static ChatMessage buildTxtMsg(String toUser, String msg) {
        return new TextMessage(AppData.getInstance().getUser().imUserId, toUser, msg);
    }

    public String formatCreateDate() {
        try {

            if (TextUtils.isEmpty(createDate)) {
                return "";
            }
            // 10:50:19
            String[] times = createDate.split(":");
            // Hour and minute are padded to two digits and seconds are dropped, so "9:5:19"
            // becomes "09:05". A value with no colon fails on times[1] and falls into the catch,
            // which returns the raw string.
            String date0 = times[0];
            if (date0.length() == 1) {
                date0 = "0" + date0;
            }
            String date1 = times[1];
            if (date1.length() == 1) {
                date1 = "0" + date1;
            }
            return date0 + ":" + date1;
        } catch (Exception e) {
            e.printStackTrace();
            return createDate;
        }
    }

    /**
     * True only when fromUser is non-null and equals the signed-in user's imUserId.
     */
    public boolean isMine() {
        return fromUser != null && fromUser.equals(AppData.getInstance().getUser().imUserId);
    }

    /**
     * Defaults to true, so a message counts as sent unless setSendSuccess(false) is called.
     */
    private boolean sendSuccess = true;

    public boolean isSendSuccess() {
        return sendSuccess;
    }

    public void setSendSuccess(boolean sendSuccess) {
        this.sendSuccess = sendSuccess;
    }
}
