/*
 * One-method interface whose inject call receives a LongRentApplyActivity.
 */
package app.parking.home.ui;

import com.megvii.home.view.parking.view.LongRentApplyActivity;

public interface LongRentApplyInjector {
    void inject(LongRentApplyActivity activity);
}
