package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush client SDK (cn.jpush.android, not served): no push service is reached.
 * It keeps the alias and tags the app sets for this device in memory, and does nothing else.
 */
public class JPushInterface {
    /** Broadcasts the push service sends the app's JPushMessageReceiver, and their extras. */
    public static final String ACTION_REGISTRATION_ID = "cn.jpush.android.intent.REGISTRATION";
    public static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_CONNECTION_CHANGE = "cn.jpush.android.intent.CONNECTION";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";
    public static final String EXTRA_MSG_ID = "cn.jpush.android.MSG_ID";
    public static final String EXTRA_TITLE = "cn.jpush.android.TITLE";
    public static final String EXTRA_MESSAGE = "cn.jpush.android.MESSAGE";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_NOTIFICATION_TITLE = "cn.jpush.android.NOTIFICATION_CONTENT_TITLE";
    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_CONNECTION_CHANGE = "cn.jpush.android.CONNECTION_CHANGE";

    /** True once the app has started push (after privacy consent). */
    public static volatile boolean initialized;
    /** The alias set for this device, null when none. */
    public static volatile String alias;
    /** The tags set for this device. */
    public static final Set<String> tags = new LinkedHashSet<>();

    public static void init(Context context) {
        initialized = true;
    }

    public static void setAlias(Context context, int sequence, String newAlias) {
        alias = newAlias;
    }

    public static void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static void addTags(Context context, int sequence, Set<String> newTags) {
        synchronized (tags) {
            tags.addAll(newTags);
        }
    }

    public static void cleanTags(Context context, int sequence) {
        synchronized (tags) {
            tags.clear();
        }
    }

    /** The number the launcher shows on the app's icon (the push service sets it on the device). */
    public static volatile int badgeNumber;

    public static void setBadgeNumber(Context context, int number) {
        badgeNumber = number;
    }
}
