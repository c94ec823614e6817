/*
 * One-method interface whose inject call receives a ParkingVehicleBindingActivity.
 */
package app.parking.home.ui;

import com.megvii.home.view.parking.view.ParkingVehicleBindingActivity;

public interface ParkingVehicleBindingInjector {
    void inject(ParkingVehicleBindingActivity activity);
}
