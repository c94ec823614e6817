/*
 * After a successful BaseResponse, schedules a ReserveHistoryRefreshTask for the fragment on a
 * delay. Failed responses schedule nothing.
 */
package app.parking.home.ui;

import android.os.Handler;

import androidx.lifecycle.Observer;

import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.view.ReserveHistoryFragment;

public final class ReserveHistoryObserver implements Observer {

  public final ReserveHistoryFragment fragment;

  public ReserveHistoryObserver(ReserveHistoryFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onChanged(Object value) {
    BaseResponse response = (BaseResponse) value;
    // The no-argument Handler binds to the Looper of the thread delivering the change, and the
    // delay of 1000L is in milliseconds.
    if (response.isSuccess()) {
      // Run the follow-up task on the fragment one second later.
      new Handler().postDelayed(new ReserveHistoryRefreshTask(fragment), 1000L);
    }
  }
}
