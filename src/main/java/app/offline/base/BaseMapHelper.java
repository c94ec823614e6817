/*
 * Abstract base for offline-map helpers: subclasses supply attachView and dispose, while dpToPx
 * reads density from the offlineMapActivity field, which a caller assigns beforehand.
 */
package app.offline.base;

import android.app.Activity;
import android.view.View;

import com.amap.api.maps.offlinemap.OfflineMapActivity;

/**
 * 基础帮助类
 * Base helper class
 */
@SuppressWarnings("unused")
public abstract class BaseMapHelper {

    public OfflineMapActivity offlineMapActivity = null;

    public abstract void attachView(View view);

    public abstract void dispose();

    /**
     * Convert Dp to Px
     *
     * @param dp dp
     */
    public final int dpToPx(float dp) {
        Activity activity = offlineMapActivity;
        if (null != activity) {
            final float inch = 160f;
            final float scale = activity.getResources().getDisplayMetrics().densityDpi / inch;
            // Scale is densityDpi/160, and adding 0.5 rounds: 480 dpi and 10.2 dp give 31 px.
            return (int) (scale * dp + 0.5f);
        } else {
            return (int) dp;
        }
    }
}
