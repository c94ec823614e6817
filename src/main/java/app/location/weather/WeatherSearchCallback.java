/*
 * Receives AMap weather search results and passes a non-null live result to the stored callback.
 * Missing results and non-success codes are only logged, and forecast results are ignored.
 */
package app.location.weather;

import app.callback.SuccessCallback;
import app.util.log.Logger2;

import com.amap.api.services.weather.LocalWeatherForecastResult;
import com.amap.api.services.weather.LocalWeatherLive;
import com.amap.api.services.weather.LocalWeatherLiveResult;
import com.amap.api.services.weather.WeatherSearch;

public class WeatherSearchCallback implements WeatherSearch.OnWeatherSearchListener {

    public final SuccessCallback callback;

    public WeatherSearchCallback(WeatherLocator owner, SuccessCallback callback) {
        this.callback = callback;

    }

    @Override
    public void onWeatherLiveSearched(LocalWeatherLiveResult localWeatherLiveResult, int rCode) {
        if (rCode == 1000) {//返回的状态码，1000标识成功
            // Both the result wrapper and its live entry must be non-null; otherwise the "no
            // weather found" branch only logs.
            if (localWeatherLiveResult != null && localWeatherLiveResult.getLiveResult() != null)//判断是否为空
            {
                LocalWeatherLive liveResult = localWeatherLiveResult.getLiveResult();//返回结果
                // The callback receives a LocalWeatherLive, which LiveWeatherCallback casts
                // directly.
                callback.onSuccess(liveResult);
            } else {
                Logger2.log("没有查询到天气", 2);
            }
        } else {
            Logger2.log("查询到天气错误", 2);
        }
    }

    @Override
    public void onWeatherForecastSearched(LocalWeatherForecastResult localWeatherForecastResult, int i) {

    }

}
