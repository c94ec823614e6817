package amap;

import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.help.Tip;
import com.amap.api.services.weather.LocalWeatherLive;

import java.util.ArrayList;
import java.util.Comparator;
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
    private static String[] place;                  // province, city, latitude, longitude, area of interest
    private static final Map<String, LocalWeatherLive> weather = new HashMap<>();
    private static final List<PoiItem> places = new ArrayList<>();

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

    /** A place (POI) the search service knows: its province, city and district (as the service names them), name, address and point. */
    public static synchronized void poi(String province, String city, String district, String name, String address, double latitude, double longitude) {
        PoiItem item = new PoiItem(String.valueOf(places.size() + 1), new LatLonPoint(latitude, longitude), name, address);
        item.setProvinceName(province);
        item.setCityName(city);
        item.setAdName(district);
        places.add(item);
    }

    /** The known places whose name holds the keyword (empty: any) and that lie within range metres of center (if given), nearest first. */
    static synchronized List<PoiItem> places(String keyword, LatLonPoint center, int range) {
        List<PoiItem> found = new ArrayList<>();
        for (PoiItem p : places) {
            if ((keyword == null || p.getTitle().contains(keyword)) && (center == null || metres(center, p.getLatLonPoint()) <= range)) {
                found.add(p);
            }
        }
        if (center != null) {
            found.sort(Comparator.comparingDouble(p -> metres(center, p.getLatLonPoint())));
        }
        return found;
    }

    /** The input tips for a keyword: the places whose name holds it, in the city when one is given. */
    static synchronized List<Tip> tips(String keyword, String city) {
        List<Tip> tips = new ArrayList<>();
        for (PoiItem p : places) {
            if (keyword != null && p.getTitle().contains(keyword) && (city == null || city.isEmpty() || city.equals(p.getCityName()))) {
                Tip tip = new Tip();
                tip.setName(p.getTitle());
                tip.setAddress(p.getSnippet());
                tip.setDistrict(region(p));
                tip.setPostion(p.getLatLonPoint());
                tips.add(tip);
            }
        }
        return tips;
    }

    /** A place's province, city and district, as one text. */
    static String region(PoiItem p) {
        return p.getProvinceName() + p.getCityName() + p.getAdName();
    }

    /** The distance between two points on the earth, in metres. */
    private static double metres(LatLonPoint a, LatLonPoint b) {
        double dLat = Math.toRadians(b.getLatitude() - a.getLatitude());
        double dLng = Math.toRadians(b.getLongitude() - a.getLongitude());
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a.getLatitude())) * Math.cos(Math.toRadians(b.getLatitude())) * Math.pow(Math.sin(dLng / 2), 2);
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
        fix.setAoiName(place.length > 4 ? place[4] : null);
        fix.setErrorCode(AMapLocation.LOCATION_SUCCESS);
        return fix;
    }

    static synchronized LocalWeatherLive liveWeather(String city) {
        return weather.get(city);
    }
}
