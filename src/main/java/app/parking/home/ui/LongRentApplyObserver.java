/*
 * Handles a BaseResponse for a LongRentApplyActivity: the loading indicator is hidden for every
 * response, and only a successful one calls finishRefreshPrePage.
 */
package app.parking.home.ui;

import androidx.lifecycle.Observer;

import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.view.LongRentApplyActivity;

public final class LongRentApplyObserver implements Observer {

  public final LongRentApplyActivity activity;

  public LongRentApplyObserver(LongRentApplyActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    BaseResponse response = (BaseResponse) value;
    // Hiding happens before the success check, so a failed response also clears the indicator.
    activity.hideLoading();
    if (response.isSuccess()) {
      activity.finishRefreshPrePage();
    }
  }
}
