/*
 * One-method interface whose inject call receives a ParkingVehicleBindingAddActivity.
 */
package app.parking.home.ui;

import com.megvii.home.view.parking.view.ParkingVehicleBindingAddActivity;

public interface ParkingVehicleBindingAddInjector {
    void inject(ParkingVehicleBindingAddActivity activity);
}
