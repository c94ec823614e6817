package amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;

import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the AMap search SDK's reverse geocoding on the host (see AMapServices): no call
 * reaches AMap's servers. getFromLocationAsyn answers the listener on the main thread with the
 * address of the nearest known place within the query's radius (its province, city, district,
 * address and name; an empty address when none is).
 */
@Implements(value = GeocodeSearch.class, isInAndroidSdk = false)
public class ShadowGeocodeSearch {
    private GeocodeSearch.OnGeocodeSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void getFromLocationAsyn(RegeocodeQuery query) {
        GeocodeSearch.OnGeocodeSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) {
                return;
            }
            List<PoiItem> near = AMapServices.places(null, query.getPoint(),
                    (int) query.getRadius());
            RegeocodeAddress address = new RegeocodeAddress();
            address.setFormatAddress("");
            if (!near.isEmpty()) {
                PoiItem p = near.get(0);
                address.setProvince(p.getProvinceName());
                address.setCity(p.getCityName());
                address.setDistrict(p.getAdName());
                address.setFormatAddress(AMapServices.region(p) + p.getSnippet() + p.getTitle());
            }
            l.onRegeocodeSearched(new RegeocodeResult(query, address), AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
