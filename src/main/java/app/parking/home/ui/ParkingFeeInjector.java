/*
 * One-method interface whose inject call receives a ParkingFeeActivity.
 */
package app.parking.home.ui;

import com.megvii.home.view.parking.view.ParkingFeeActivity;

public interface ParkingFeeInjector {
    void inject(ParkingFeeActivity activity);
}
