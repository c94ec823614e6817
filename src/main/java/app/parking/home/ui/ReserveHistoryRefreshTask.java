/*
 * Runnable holding a ReserveHistoryFragment so its refresh can be scheduled; run calls the
 * fragment's onRefresh directly.
 */
package app.parking.home.ui;

import com.megvii.home.view.parking.view.ReserveHistoryFragment;

/**
 * Task that refreshes reserve history list.
 */
public class ReserveHistoryRefreshTask implements Runnable {

    public final ReserveHistoryFragment fragment;

    public ReserveHistoryRefreshTask(ReserveHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.onRefresh();
    }
}
