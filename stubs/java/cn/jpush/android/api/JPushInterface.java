package cn.jpush.android.api;

import android.content.Context;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the JPush client SDK (cn.jpush.android, not served): no push service is reached.
 * It keeps the alias and tags the app sets for this device in memory, and does nothing else.
 */
public class JPushInterface {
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

    /** The launcher badge belongs to the push service's device integration: nothing to do here. */
    public static void setBadgeNumber(Context context, int number) {
    }
}
