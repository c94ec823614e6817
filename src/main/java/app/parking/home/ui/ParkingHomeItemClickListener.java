/*
 * Routes taps on the parking home list by position: positions 0, 1, 3 and 4 open other screens
 * through ARouter paths, position 2 asks the home activity's view model for parking-car relations,
 * and any other position is ignored.
 */
package app.parking.home.ui;

import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseMVVMJetActivity;
import com.megvii.home.view.parking.view.ParkingHomeActivity;
import com.megvii.home.view.parking.viewmodel.ParkingHomeViewModel;

import java.util.Objects;

import app.ui.common.OnViewItemClickListener;

public final class ParkingHomeItemClickListener implements OnViewItemClickListener {
    public final ParkingHomeActivity activity;

    @Override
    public final void onItemClick(View view, int position) {
        BaseMVVMJetActivity mvvmJetActivity = activity;
        // The activity is checked at click time, so a listener built with null throws
        // NullPointerException on the first tap rather than at construction.
        Objects.requireNonNull(mvvmJetActivity);
        switch (position) {
            case 0:
                ARouter.getInstance().build("/home/ParkingFeeActivity").navigation();
                return;
            case 1:
                ARouter.getInstance().build("/home/ParkingVehicleBindingActivity").navigation();
                return;
            case 2:
                ((ParkingHomeViewModel) mvvmJetActivity.getViewModel()).getParkingCarRelationList();
                return;
            case 3:
                ARouter.getInstance().build("/home/ReserveParkingActivity").navigation();
                return;
            case 4:
                ARouter.getInstance().build("/home/ReserveHistoryActivity").navigation();
                return;
                default:
        }
    }

    public ParkingHomeItemClickListener(ParkingHomeActivity activity2) {
        this.activity = activity2;
    }
}
