/*
 * Permission listener that, once the user agrees, starts locating through the owner's
 * LocationHelper and routes successful fixes to the stored callback.
 */
package app.location.weather;

import app.callback.SuccessCallback;
import app.util.permission.BaseClickListener;

public class LocationPermissionCallback extends BaseClickListener {
    public final WeatherLocator owner;
    public final SuccessCallback callback;

    public LocationPermissionCallback(WeatherLocator owner, SuccessCallback callback) {
        this.owner = owner;
        this.callback = callback;
    }

    @Override
    public void onAgreen() {
        owner.locationHelper.locate(callback);
    }
}
