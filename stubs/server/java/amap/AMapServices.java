package amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.weather.LocalWeatherLive;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for AMap's location, weather and search services (AMap's servers, which can't be had
 * here and must not be called): where the host's device is, the live weather of each city, and
 * the places the search knows, set by the test's own calls. The shadows of the SDK's
 * AMapLocationClient, WeatherSearch, Inputtips and PoiSearch, and of the map's own location (the
 * 3D map's AMap), named in robolectric.properties, answer the app's listeners from here, with the
 * SDK's own result types, on the main thread.
 */
public final class AMapServices {
    private static String[] place;                  // province, city, latitude, longitude
    private static final Map<String, LocalWeatherLive> weather = new HashMap<>();
    private static final List<String[]> pois = new ArrayList<>();    // city, name, address, latitude, longitude

    private AMapServices() {
    }

    /** The device is in this city, at this point (its fix, as the location service would resolve it). */
    public static synchronized void place(String province, String city, double latitude, double longitude) {
        place = new String[]{province, city, String.valueOf(latitude), String.valueOf(longitude)};
    }

    /** The live weather the weather service reports for a city, e.g. ("杭州市", "晴", "25"). */
    public static synchronized void weather(String city, String text, String temperature) {
        LocalWeatherLive live = new LocalWeatherLive();
        live.setCity(city);
        live.setWeather(text);
        live.setTemperature(temperature);
        weather.put(city, live);
    }

    /** A place the search service knows (its input tips). */
    public static synchronized void poi(String city, String name, String address, double latitude, double longitude) {
        pois.add(new String[]{city, name, address, String.valueOf(latitude), String.valueOf(longitude)});
    }

    /** The input tips for a keyword: the places whose name holds it, in the city when one is given. */
    static synchronized List<Tip> tips(String keyword, String city) {
        List<Tip> tips = new ArrayList<>();
        for (String[] poi : pois) {
            if (keyword != null && poi[1].contains(keyword) && (city == null || city.isEmpty() || city.equals(poi[0]))) {
                Tip tip = new Tip();
                tip.setName(poi[1]);
                tip.setAddress(poi[2]);
                tip.setDistrict(poi[0]);
                tip.setPostion(new LatLonPoint(Double.parseDouble(poi[3]), Double.parseDouble(poi[4])));
                tips.add(tip);
            }
        }
        return tips;
    }

    /** The places within range metres of a point whose name holds the keyword (empty: any), nearest first. */
    static synchronized ArrayList<PoiItem> near(double latitude, double longitude, int range, String keyword) {
        ArrayList<PoiItem> items = new ArrayList<>();
        for (String[] poi : pois) {
            double lat = Double.parseDouble(poi[3]);
            double lng = Double.parseDouble(poi[4]);
            if (metres(latitude, longitude, lat, lng) <= range && (keyword == null || poi[1].contains(keyword))) {
                items.add(new PoiItem(poi[1], new LatLonPoint(lat, lng), poi[1], poi[2]));
            }
        }
        items.sort((a, b) -> Double.compare(metres(latitude, longitude, a.getLatLonPoint().getLatitude(), a.getLatLonPoint().getLongitude()),
                metres(latitude, longitude, b.getLatLonPoint().getLatitude(), b.getLatLonPoint().getLongitude())));
        return items;
    }

    private static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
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
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        return fix;
    }

    static synchronized LocalWeatherLive liveWeather(String city) {
        return weather.get(city);
    }
}
