package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for the JPush SDK's custom (in-app) message (cn.jpush.android, not served).
 */
public class CustomMessage implements Serializable {
    public String messageId;
    public String title;
    /** The message text. */
    public String message;
    /** The message's extras, a JSON object text. */
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', extra='" + extra + "'}";
    }
}
