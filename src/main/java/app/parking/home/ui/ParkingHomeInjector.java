/*
 * One-method interface whose inject call receives a ParkingHomeActivity.
 */
package app.parking.home.ui;

import com.megvii.home.view.parking.view.ParkingHomeActivity;

public interface ParkingHomeInjector {
    void inject(ParkingHomeActivity activity);
}
