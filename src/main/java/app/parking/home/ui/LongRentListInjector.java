/*
 * One-method interface whose inject call receives a LongRentListActivity.
 */
package app.parking.home.ui;

import com.megvii.home.view.parking.view.LongRentListActivity;

public interface LongRentListInjector {
    void inject(LongRentListActivity activity);
}
