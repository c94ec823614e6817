/*
 * Applies a new search string to the list fragment and reloads. The query is written into the
 * fragment's body before loadData, so the reload uses it.
 */
package app.parking.home.ui;

import androidx.lifecycle.Observer;

import app.task.model.QueryResponse;

import com.megvii.home.view.parking.view.LongRentListFragment;

public final class LongRentListSearchObserver implements Observer {

  public final LongRentListFragment fragment;

  public LongRentListSearchObserver(LongRentListFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    String query = (String) value;
    ((QueryResponse) fragment.body).updateQueryContent(query);
    fragment.loadData();
  }
}
