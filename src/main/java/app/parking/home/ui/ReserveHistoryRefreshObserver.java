/*
 * Calls the history fragment's onRefresh on every emission; the value is ignored, so any change,
 * null included, triggers a refresh.
 */
package app.parking.home.ui;

import androidx.lifecycle.Observer;

import com.megvii.home.view.parking.view.ReserveHistoryFragment;

public final class ReserveHistoryRefreshObserver implements Observer {

  public final ReserveHistoryFragment fragment;

  public ReserveHistoryRefreshObserver(ReserveHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    fragment.onRefresh();
  }
}
