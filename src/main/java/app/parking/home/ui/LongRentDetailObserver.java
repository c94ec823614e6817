/*
 * When a BaseResponse succeeds, its data is run through CommonUtils.parseData and passed to the
 * LongRentDetailActivity's finishRefreshPrePage. A failed response is ignored, with no loading or
 * error handling here.
 */
package app.parking.home.ui;

import androidx.lifecycle.Observer;

import app.util.CommonUtils;

import com.megvii.common.http.BaseResponse;
import com.megvii.home.view.parking.view.LongRentDetailActivity;

public final class LongRentDetailObserver implements Observer {

  public final LongRentDetailActivity activity;

  public LongRentDetailObserver(LongRentDetailActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    BaseResponse response = (BaseResponse) value;
    if (response.isSuccess()) {
      activity.finishRefreshPrePage(CommonUtils.parseData(response.getData()));
    }
  }
}
