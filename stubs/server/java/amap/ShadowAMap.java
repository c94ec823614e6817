package amap;

import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMap;
import com.autonavi.amap.mapcore.Inner_3dMap_location;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the 3D map's own location (its "my location" layer, which the map SDK gets from
 * AMap's location servers) on the host (see AMapServices): no call reaches AMap's servers. Turned
 * on, the map reports the device's fix, as the map SDK's Inner_3dMap_location, to its
 * OnMyLocationChangeListener on the main thread, once; with no fix it reports nothing.
 */
@Implements(value = AMap.class, isInAndroidSdk = false)
public class ShadowAMap {
    private boolean enabled;
    private AMap.OnMyLocationChangeListener listener;
    private Location myLocation;

    @Implementation
    protected void setMyLocationEnabled(boolean enabled) {
        this.enabled = enabled;
        if (!enabled) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> {
            AMapLocation fix = AMapServices.fix();
            if (fix == null || !this.enabled) {
                return;
            }
            Inner_3dMap_location location = new Inner_3dMap_location("lbs");
            location.setLatitude(fix.getLatitude());
            location.setLongitude(fix.getLongitude());
            location.setProvince(fix.getProvince());
            location.setCity(fix.getCity());
            location.setAddress(fix.getAddress());
            myLocation = location;
            if (listener != null) {
                listener.onMyLocationChange(location);
            }
        });
    }

    @Implementation
    protected boolean isMyLocationEnabled() {
        return enabled;
    }

    @Implementation
    protected Location getMyLocation() {
        return myLocation;
    }

    @Implementation
    protected void setOnMyLocationChangeListener(AMap.OnMyLocationChangeListener listener) {
        this.listener = listener;
    }
}
