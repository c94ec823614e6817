/*
 * One-method interface whose inject call receives a LongRentDetailActivity.
 */
package app.parking.home.ui;

import com.megvii.home.view.parking.view.LongRentDetailActivity;

public interface LongRentDetailInjector {
    void inject(LongRentDetailActivity activity);
}
