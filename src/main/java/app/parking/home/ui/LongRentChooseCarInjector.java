/*
 * One-method interface whose inject call receives a LongRentChooseCarActivity.
 */
package app.parking.home.ui;

import com.megvii.home.view.parking.view.LongRentChooseCarActivity;

public interface LongRentChooseCarInjector {
    void inject(LongRentChooseCarActivity activity);
}
