/*
 * On a successful response, opens CommonWebActivity titled with the parking_home_item3 string and
 * loaded with the pay URL from the ParkingPayInfo data. Failed responses are dropped with no
 * feedback here.
 */
package app.parking.home.ui;

import androidx.lifecycle.Observer;

import home.parking.model.ParkingPayInfo;

import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.CommonWebActivity;
import com.megvii.home.view.parking.view.ParkingFeeActivity;

public final class ParkingFeePayObserver implements Observer {

  public final ParkingFeeActivity activity;

  public ParkingFeePayObserver(ParkingFeeActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onChanged(Object value) {
    BaseResponse response = (BaseResponse) value;
    if (response.isSuccess()) {
      // The cast throws ClassCastException if a successful response carries anything other than
      // ParkingPayInfo, and null data fails at getPayUrl.
      ParkingPayInfo payInfo = (ParkingPayInfo) response.getData();
      CommonWebActivity.go(activity, activity.getString(R.string.parking_home_item3),
          payInfo.getPayUrl(), null);
    }
  }
}
