/*
 * Owns the context and a LocationHelper set to locate every 3000 ms. The callbacks in this package
 * reach both through it.
 */
package app.location.weather;

import android.content.Context;

public class WeatherLocator {



    public LocationHelper locationHelper;
    public Context context;

    public WeatherLocator(Context context) {
        this.context = context;
        locationHelper = new LocationHelper(context);
        locationHelper.setupClient(3000);
    }



    public interface Target {


    }

}
