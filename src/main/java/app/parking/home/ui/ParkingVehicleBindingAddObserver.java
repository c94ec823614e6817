/*
 * Reacts to a binding-add response by calling the activity's finishRefreshPrePage when the
 * response reports success; failed responses are ignored.
 */
package app.parking.home.ui;

import androidx.lifecycle.Observer;

import com.megvii.common.base.activity.BaseActivity;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.view.ParkingVehicleBindingAddActivity;

import java.util.Objects;

public final class ParkingVehicleBindingAddObserver implements Observer {
    public final ParkingVehicleBindingAddActivity activity;

    @Override
    public final void onChanged(Object obj) {
        BaseActivity baseActivity = activity;
        // The value must be a BaseResponse, since anything else throws ClassCastException here,
        // and a null value throws NullPointerException at isSuccess.
        BaseResponse baseResponse = (BaseResponse) obj;
        Objects.requireNonNull(baseActivity);
        if (baseResponse.isSuccess()) {
            baseActivity.finishRefreshPrePage();
        }
    }

    public ParkingVehicleBindingAddObserver(ParkingVehicleBindingAddActivity parkingVehicleBindingAddActivity) {
        this.activity = parkingVehicleBindingAddActivity;
    }
}
