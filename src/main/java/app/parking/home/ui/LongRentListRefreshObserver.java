/*
 * Calls the list fragment's onRefresh on every emission; the value is ignored, so any change, null
 * included, triggers a refresh.
 */
package app.parking.home.ui;

import androidx.lifecycle.Observer;

import com.megvii.home.view.parking.view.LongRentListFragment;

public final class LongRentListRefreshObserver implements Observer {

  public final LongRentListFragment fragment;

  public LongRentListRefreshObserver(LongRentListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    fragment.onRefresh();
  }
}
