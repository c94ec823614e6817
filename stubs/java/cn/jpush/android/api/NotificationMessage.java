package cn.jpush.android.api;

import java.io.Serializable;

/**
 * Stand-in for the JPush SDK's notification message (cn.jpush.android, not served): a notification
 * the push service delivered, as JPushMessageReceiver hands it to the app.
 */
public class NotificationMessage implements Serializable {
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    /** The notification's extras, a JSON object text. */
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
