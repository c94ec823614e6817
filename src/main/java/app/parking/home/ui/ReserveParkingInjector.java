/*
 * ReserveParkingBaseActivity casts its component to this type to inject a ReserveParkingActivity.
 */
package app.parking.home.ui;

import com.megvii.home.view.parking.view.ReserveParkingActivity;

public interface ReserveParkingInjector {

  void inject(ReserveParkingActivity activity);
}
