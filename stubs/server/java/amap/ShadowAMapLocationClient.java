/*
 * Each startLocation posts one delivery to the main looper, which reads started and listener only
 * when it runs, so a stopLocation or onDestroy that comes before the looper runs drops that
 * delivery.
 */
package amap;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the AMap location SDK's client on the host (see AMapServices): no call reaches
 * AMap's servers. startLocation hands the listener one fix on the main thread: the device's place,
 * or the SDK's error when the app lacks the location permission (12) or the device has no fix (13).
 */
@Implements(value = AMapLocationClient.class, isInAndroidSdk = false)
public class ShadowAMapLocationClient {
    private Context context;
    private AMapLocationListener listener;
    private boolean started;

    @Implementation
    protected void __constructor__(Context context) {
        this.context = context.getApplicationContext();
    }

    @Implementation
    protected static void updatePrivacyShow(Context context, boolean contains, boolean show) {
    }

    @Implementation
    protected static void updatePrivacyAgree(Context context, boolean agree) {
    }

    /**
     * The option is ignored, so unlike the real client, interval or continuous-location settings
     * change nothing here.
     */
    @Implementation
    protected void setLocationOption(AMapLocationClientOption option) {
    }

    @Implementation
    protected void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void startLocation() {
        started = true;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (started && listener != null) {
                listener.onLocationChanged(locate());
            }
        });
    }

    private AMapLocation locate() {
        AMapLocation fix = AMapServices.fix();
        if (context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            fix = new AMapLocation("lbs");
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION_PERMISSION);
            fix.setErrorInfo("缺少定位权限");
        } else if (fix == null) {
            fix = new AMapLocation("lbs");
            fix.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_NOWIFIANDAP);
            fix.setErrorInfo("定位失败");
        }
        return fix;
    }

    @Implementation
    protected void stopLocation() {
        started = false;
    }

    @Implementation
    protected boolean isStarted() {
        return started;
    }

    @Implementation
    protected void onDestroy() {
        started = false;
        listener = null;
    }
}
