package amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.help.Inputtips;
import com.amap.api.services.help.InputtipsQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the AMap search SDK's input tips on the host (see AMapServices): no call reaches
 * AMap's servers. requestInputtipsAsyn answers the listener on the main thread with the places
 * whose name holds the query's keyword (in the query's city, when it names one).
 */
@Implements(value = Inputtips.class, isInAndroidSdk = false)
public class ShadowInputtips {
    private InputtipsQuery query;
    private Inputtips.InputtipsListener listener;

    @Implementation
    protected void __constructor__(Context context, InputtipsQuery query) {
        this.query = query;
    }

    @Implementation
    protected void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    @Implementation
    protected InputtipsQuery getQuery() {
        return query;
    }

    @Implementation
    protected void setInputtipsListener(Inputtips.InputtipsListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void requestInputtipsAsyn() {
        InputtipsQuery q = query;
        Inputtips.InputtipsListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l != null) {
                l.onGetInputtips(AMapServices.tips(q.getKeyword(), q.getCityLimit() ? q.getCity() : null), AMapException.CODE_AMAP_SUCCESS);
            }
        });
    }
}
