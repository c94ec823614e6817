package amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the AMap search SDK's place search on the host (see AMapServices): no call reaches
 * AMap's servers. searchPOIAsyn answers the listener on the main thread with the places within the
 * bound's range of its centre whose name holds the query's keyword (empty: any), nearest first.
 */
@Implements(value = PoiSearch.class, isInAndroidSdk = false)
public class ShadowPoiSearch {
    private PoiSearch.Query query;
    private PoiSearch.SearchBound bound;
    private PoiSearch.OnPoiSearchListener listener;

    @Implementation
    protected void __constructor__(Context context, PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected void setQuery(PoiSearch.Query query) {
        this.query = query;
    }

    @Implementation
    protected PoiSearch.Query getQuery() {
        return query;
    }

    @Implementation
    protected void setBound(PoiSearch.SearchBound bound) {
        this.bound = bound;
    }

    @Implementation
    protected PoiSearch.SearchBound getBound() {
        return bound;
    }

    @Implementation
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchPOIAsyn() {
        PoiSearch.Query q = query;
        PoiSearch.SearchBound b = bound;
        PoiSearch.OnPoiSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) {
                return;
            }
            String keyword = q == null || q.getQueryString() == null || q.getQueryString().isEmpty() ? null : q.getQueryString();
            ArrayList<com.amap.api.services.core.PoiItem> pois = b == null || b.getCenter() == null ? new ArrayList<>()
                    : AMapServices.near(b.getCenter().getLatitude(), b.getCenter().getLongitude(), b.getRange(), keyword);
            l.onPoiSearched(PoiResult.createPagedResult(q, b, new ArrayList<>(), new ArrayList<>(), 20, 1, pois),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
