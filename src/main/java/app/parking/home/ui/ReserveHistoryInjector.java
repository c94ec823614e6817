/*
 * One-method interface whose inject call receives a ReserveHistoryActivity.
 */
package app.parking.home.ui;

import com.megvii.home.view.parking.view.ReserveHistoryActivity;

public interface ReserveHistoryInjector {
    void inject(ReserveHistoryActivity activity);
}
