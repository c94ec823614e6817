package app.device.badge;

import android.app.Application;
import android.app.Notification;

/**
 * 桌面图标未读数量角标。
 * The count travels with the notification (Notification.number), which launchers that show badges
 * read; the last count applied is kept in badgeCount.
 */
public class IconBadgeManager {
    /** The last badge count applied, 0 when none. */
    public int badgeCount;

    /**
     * Puts count on notification as its badge number and returns the notification to post.
     */
    public Notification applyBadge(Application application, Notification notification, int count) {
        badgeCount = count;
        if (notification != null) {
            notification.number = count;
        }
        return notification;
    }
}
