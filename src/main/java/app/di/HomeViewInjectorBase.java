/*
 * Combines every per-screen injector interface for the building control, meeting room, parking and
 * long-rent, and show-room reservation screens into one abstract type. It also adds Hilt's
 * ActivityComponent and the activity view-model factory entry point.
 */
package app.di;

import app.building.control.presenter.BuildingControlInjector;
import c.l.c.b.k.meetingroom.ActivityInjector;
import app.parking.home.ui.LongRentApplyInjector;
import app.parking.home.ui.LongRentChooseCarInjector;
import app.parking.home.ui.LongRentDetailInjector;
import app.parking.home.ui.LongRentListInjector;
import app.parking.home.ui.ParkingFeeInjector;
import app.parking.home.ui.ParkingHomeInjector;
import app.parking.home.ui.ParkingVehicleBindingAddInjector;
import app.parking.home.ui.ParkingVehicleBindingInjector;
import app.parking.home.ui.ReserveHistoryInjector;
import app.parking.home.ui.ReserveParkingInjector;
import app.showroom.reserve.view.ShowRoomReserveCancelResultInjector;
import app.showroom.reserve.view.ShowRoomReserveDetailInjector;
import app.showroom.reserve.view.ShowRoomReserveHomeInjector;
import app.showroom.reserve.view.ShowRoomReserveInjector;
import app.showroom.reserve.view.ShowRoomReserveMyInjector;
import app.showroom.reserve.view.ShowRoomReserveResultInjector;

/**
 * ActivityComponentImpl in AppComponentImpl extends this type and supplies all the inject,
 * injectActivity and getActivityViewModelFactory overrides. One activity component object
 * therefore satisfies every interface listed here.
 */
public abstract class HomeViewInjectorBase implements BuildingControlInjector, ActivityInjector, LongRentApplyInjector, LongRentChooseCarInjector, LongRentDetailInjector, LongRentListInjector, ParkingFeeInjector, ParkingHomeInjector, ParkingVehicleBindingInjector, ParkingVehicleBindingAddInjector, ReserveHistoryInjector, ReserveParkingInjector, ShowRoomReserveInjector, ShowRoomReserveCancelResultInjector, ShowRoomReserveDetailInjector, ShowRoomReserveHomeInjector, ShowRoomReserveMyInjector, ShowRoomReserveResultInjector, dagger.hilt.android.components.ActivityComponent, dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.ActivityEntryPoint, dagger.hilt.internal.GeneratedComponent
{
}
