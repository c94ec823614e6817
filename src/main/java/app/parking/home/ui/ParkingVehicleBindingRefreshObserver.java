/*
 * Reloads the vehicle binding activity through loadData after a successful BaseResponse, behaving
 * exactly like the load observer.
 */
package app.parking.home.ui;

import androidx.lifecycle.Observer;

import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.view.ParkingVehicleBindingActivity;

import java.util.Objects;

public final class ParkingVehicleBindingRefreshObserver implements Observer {
    public final ParkingVehicleBindingActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ParkingVehicleBindingActivity parkingVehicleBindingActivity = activity;
        BaseResponse baseResponse = (BaseResponse) obj;
        // The null check runs on every change, before success is tested, so a missing activity
        // throws even for failed responses.
        Objects.requireNonNull(parkingVehicleBindingActivity);
        if (baseResponse.isSuccess()) {
            parkingVehicleBindingActivity.loadData();
        }
    }

    public ParkingVehicleBindingRefreshObserver(ParkingVehicleBindingActivity parkingVehicleBindingActivity) {
        this.activity = parkingVehicleBindingActivity;
    }
}
