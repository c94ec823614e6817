package amap;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stand-in for the AMap search SDK's weather search on the host (see AMapServices): no call
 * reaches AMap's servers. searchWeatherAsyn answers the listener on the main thread with the live
 * weather of the query's city (an empty result when the service knows none); forecasts are not
 * kept, so a forecast query gets no result.
 */
@Implements(value = WeatherSearch.class, isInAndroidSdk = false)
public class ShadowWeatherSearch {
    private WeatherSearchQuery query;
    private WeatherSearch.OnWeatherSearchListener listener;

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected void setQuery(WeatherSearchQuery query) {
        this.query = query;
    }

    @Implementation
    protected WeatherSearchQuery getQuery() {
        return query;
    }

    @Implementation
    protected void setOnWeatherSearchListener(WeatherSearch.OnWeatherSearchListener listener) {
        this.listener = listener;
    }

    @Implementation
    protected void searchWeatherAsyn() {
        WeatherSearchQuery q = query;
        WeatherSearch.OnWeatherSearchListener l = listener;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (l == null) {
                return;
            }
            if (q == null || q.getType() != WeatherSearchQuery.WEATHER_TYPE_LIVE) {
                l.onWeatherForecastSearched(null, q == null ? AMapException.CODE_AMAP_CLIENT_INVALID_PARAMETER : AMapException.CODE_AMAP_SUCCESS);
                return;
            }
            l.onWeatherLiveSearched(LocalWeatherLiveResult.createPagedResult(q, AMapServices.liveWeather(q.getCity())),
                    AMapException.CODE_AMAP_SUCCESS);
        });
    }
}
