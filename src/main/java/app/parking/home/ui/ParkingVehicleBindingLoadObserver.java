/*
 * Calls the vehicle binding activity's loadData whenever an observed BaseResponse reports success,
 * and does nothing on failure.
 */
package app.parking.home.ui;

import androidx.lifecycle.Observer;

import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.view.ParkingVehicleBindingActivity;

import java.util.Objects;

public final class ParkingVehicleBindingLoadObserver implements Observer {
    public final ParkingVehicleBindingActivity activity;

    @Override
    public final void onChanged(Object obj) {
        ParkingVehicleBindingActivity parkingVehicleBindingActivity = activity;
        // A null value fails at isSuccess and a non-BaseResponse fails at this cast, so the
        // observed source must emit only responses.
        BaseResponse baseResponse = (BaseResponse) obj;
        Objects.requireNonNull(parkingVehicleBindingActivity);
        if (baseResponse.isSuccess()) {
            parkingVehicleBindingActivity.loadData();
        }
    }

    public ParkingVehicleBindingLoadObserver(ParkingVehicleBindingActivity parkingVehicleBindingActivity) {
        this.activity = parkingVehicleBindingActivity;
    }
}
