package app.device;

/**
 * App-wide values shared across screens.
 */
public class AppConstants {
    /**
     * The id of the last notification posted by the app; each new notification takes the next
     * one, so notifications do not replace each other.
     */
    public static int configValue = 0;
}
