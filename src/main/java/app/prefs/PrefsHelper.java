package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's one preferences file. {@code prefs}, {@code preferences} and
 * {@code sharedPreferences} are the same SharedPreferences object under the names its callers use.
 */
public class PrefsHelper {
    private static final String PREFS_NAME = "app_prefs";
    private static volatile PrefsHelper instance;

    public final SharedPreferences prefs;
    public final SharedPreferences preferences;
    public final SharedPreferences sharedPreferences;

    private PrefsHelper(Context context) {
        Context appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        prefs = appContext.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        preferences = prefs;
        sharedPreferences = prefs;
    }

    public static PrefsHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (PrefsHelper.class) {
                if (instance == null) {
                    instance = new PrefsHelper(context);
                }
            }
        }
        return instance;
    }

    /** The stored text, "" when none. */
    public String getString(String key) {
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    /** The stored number, 0 when none. */
    public int getInt(String key) {
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }
}
