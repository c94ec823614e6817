package amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the AMap search SDK's POI search on the host (see AMapServices): no call reaches
 * AMap's servers. searchPOIAsyn answers the listener on the main thread with code 1000 and the
 * page the query asks for of the places the service knows whose name holds the query's keyword (empty: any)
 * and, when the search has a circular bound, that lie within it, nearest first.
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
    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener listener) {
        this.listener = listener;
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
    protected void searchPOIAsyn() {
        PoiSearch.Query q = query;
        PoiSearch.SearchBound b = bound;
        PoiSearch.OnPoiSearchListener l = listener;
        String keyword = q.getQueryString() == null || q.getQueryString().isEmpty() ? null : q.getQueryString();
        List<PoiItem> found = AMapServices.places(keyword, b == null ? null : b.getCenter(), b == null ? 0 : b.getRange());
        int size = Math.max(1, q.getPageSize());
        int from = Math.min(found.size(), (Math.max(1, q.getPageNum()) - 1) * size);      // the SDK counts pages from 1
        ArrayList<PoiItem> page = new ArrayList<>(found.subList(from, Math.min(found.size(), from + size)));
        PoiResult result = PoiResult.createPagedResult(q, b, null, null, size, (found.size() + size - 1) / size, page);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onPoiSearched(result, AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
