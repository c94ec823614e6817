/*
 * Handles a successful location fix in three steps: it shows the city, stops further location
 * updates, then starts an asynchronous live-weather query for that city. The query result reaches
 * WeatherSearchCallback, which hands it to the LiveWeatherCallback built here. As a result, the
 * weather label is filled only after the location label.
 */
package app.location.weather;

import app.callback.SuccessCallback;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.weather.WeatherSearch;
import com.amap.api.services.weather.WeatherSearchQuery;
import com.megvii.home.view.HomeFragmentNew;

public class LocationCallback implements SuccessCallback {
    public final WeatherLocator owner;
    public final WeatherLocator.Target target;

    public LocationCallback(WeatherLocator owner, WeatherLocator.Target target) {
        this.owner = owner;
        this.target = target;
    }

    @Override
    public void onSuccess(Object object) {
        AMapLocation location = (AMapLocation) object;
        // A fix without a city is dropped without any change, so neither label updates and the
        // location client keeps running.
        if (location == null || location.getCity() == null) {
            return;
        }
        String city = location.getCity();
        HomeFragmentNew.WeatherTarget t = (HomeFragmentNew.WeatherTarget) target;
        t.fragment.tv_location.setText(city);
        // Stopping the client here means later fixes from the periodic client in WeatherLocator do
        // not start more weather queries.
        owner.locationHelper.locationClient.stopLocation();
        //查询当前城市的实时天气
        LiveWeatherCallback liveWeatherCallback = new LiveWeatherCallback(this);
        WeatherSearchQuery query = new WeatherSearchQuery(city, 1);
        WeatherSearch search;
        try {
            // If the search client cannot be created, the method returns with location already
            // stopped, so only the city is shown.
            search = new WeatherSearch(owner.context);
        } catch (AMapException e) {
            e.printStackTrace();
            return;
        }
        search.setOnWeatherSearchListener(new WeatherSearchCallback(owner, liveWeatherCallback));
        search.setQuery(query);
        search.searchWeatherAsyn();

    }
}
