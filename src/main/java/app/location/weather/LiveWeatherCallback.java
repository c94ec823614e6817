/*
 * Shows the live weather for the located city in the home fragment's weather label, as weather
 * text, a space, the temperature and "℃". It gets the result from WeatherSearchCallback and
 * reaches the label through the LocationCallback that created it.
 */
package app.location.weather;

import app.callback.SuccessCallback;

import com.amap.api.services.weather.LocalWeatherLive;
import com.megvii.home.view.HomeFragmentNew;

public class LiveWeatherCallback implements SuccessCallback {
    public final LocationCallback parent;

    public LiveWeatherCallback(LocationCallback locationCallback) {
        this.parent = locationCallback;
    }

    @Override
    public void onSuccess(Object object) {
        LocalWeatherLive localWeatherLive = (LocalWeatherLive) object;
        WeatherLocator.Target target = parent.target;
        // For example, weather "Sunny" and temperature "25" produce the label text "Sunny 25℃".
        // The cast below assumes the parent's target is a HomeFragmentNew.WeatherTarget.
        String weather = localWeatherLive.getWeather();
        String temperature = localWeatherLive.getTemperature();
        ((HomeFragmentNew.WeatherTarget) target).fragment.tv_weather.setText(weather + " " + temperature + "℃");
    }
}
