package amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.weather.LocalWeatherLive;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for AMap's location and weather services (AMap's servers, which can't be had here and
 * must not be called): where the host's device is, and the live weather of each city, set by the
 * test's own calls. The shadows of the SDK's AMapLocationClient and WeatherSearch
 * (ShadowAMapLocationClient, ShadowWeatherSearch, named in robolectric.properties) answer the
 * app's listeners from here, with the SDK's own result types, on the main thread.
 */
public final class AMapServices {
    private static String[] place;                  // province, city, latitude, longitude, area of interest
    private static final Map<String, LocalWeatherLive> weather = new HashMap<>();

    private AMapServices() {
    }

    /** The device is in this city, at this point (its fix, as the location service would resolve it). */
    public static synchronized void place(String province, String city, double latitude, double longitude) {
        place = new String[]{province, city, String.valueOf(latitude), String.valueOf(longitude)};
    }

    /** The device is at this point of a city, within an area of interest (a building or park the service names). */
    public static synchronized void place(String province, String city, String aoi, double latitude, double longitude) {
        place = new String[]{province, city, String.valueOf(latitude), String.valueOf(longitude), aoi};
    }

    /** The live weather the weather service reports for a city, e.g. ("杭州市", "晴", "25"). */
    public static synchronized void weather(String city, String text, String temperature) {
        LocalWeatherLive live = new LocalWeatherLive();
        live.setCity(city);
        live.setWeather(text);
        live.setTemperature(temperature);
        weather.put(city, live);
    }

    /** The device's current fix, or null when it has none. */
    static synchronized AMapLocation fix() {
        if (place == null) {
            return null;
        }
        AMapLocation fix = new AMapLocation("lbs");
        fix.setProvince(place[0]);
        fix.setCity(place[1]);
        fix.setAddress(place[0] + place[1]);
        fix.setLatitude(Double.parseDouble(place[2]));
        fix.setLongitude(Double.parseDouble(place[3]));
        fix.setAoiName(place.length > 4 ? place[4] : null);
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        return fix;
    }

    static synchronized LocalWeatherLive liveWeather(String city) {
        return weather.get(city);
    }
}
