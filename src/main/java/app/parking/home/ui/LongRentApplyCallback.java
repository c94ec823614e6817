/*
 * Handles the result of a travel-license load for the LongRentApplyActivity reached through a
 * LicenseListener. Success stores the list on the activity and saves it together with the
 * activity's drive license. Failure only hides the loading indicator.
 */
package app.parking.home.ui;

import app.callback.FailableCallback;

import com.megvii.home.view.parking.view.LongRentApplyActivity;

import java.util.ArrayList;
import java.util.List;

public class LongRentApplyCallback implements FailableCallback {
  public final LongRentApplyActivity.LicenseListener activityListener;

  public LongRentApplyCallback(LongRentApplyActivity.LicenseListener activityListener) {
    this.activityListener = activityListener;
  }

  @Override
  public void onFailure(String msg) {
    this.activityListener.activity.hideLoading();
  }

  @Override
  public void onSuccess(Object data) {
    List travelList = (List) data;

    // A null result becomes an empty list, so saveData gets a non-null travel list.
    if (null == travelList) travelList = new ArrayList<>();
    activityListener.activity.travelLicense = travelList;

    activityListener.activity.saveData(activityListener.activity.driveLicense,
        activityListener.activity.travelLicense);
  }
}
