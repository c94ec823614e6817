/*
 * Form screen for applying to rent parking long-term. The user fills text fields, picks the rent
 * form and a duration of 1 to 12 months from bottom popups, chooses cars in
 * LongRentChooseCarActivity, and adds driving- and vehicle-licence images. Tapping 完成 validates
 * the form, shows loading and uploads the driving-licence images. LicenseListener stores those
 * paths and starts the vehicle-licence upload with a LongRentApplyCallback. saveData turns both
 * path lists and the field values into an ApplyForm for the view model.
 */
package com.megvii.home.view.parking.view;

import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.common.OnViewItemClickListener;
import app.ui.popup.SelectPopupWindow;
import app.util.StringUtils;
import app.util.CommonUtils;
import app.task.model.ApplyForm;
import app.parking.home.ui.LongRentApplyBaseActivity;
import app.parking.home.ui.LongRentApplyCallback;
import app.parking.home.ui.LongRentApplyObserver;
import app.album.picker.AlbumPicker;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.http.BaseResponse;
import com.megvii.home.R;
import com.megvii.home.view.parking.viewmodel.LongRentViewModel;
import com.megvii.modcom.adapter.UploadImageRightAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;
import com.megvii.modcom.chat.service.view.adapter.StringListAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/home/LongRentApplyActivity")
public class LongRentApplyActivity extends LongRentApplyBaseActivity<LongRentViewModel> implements View.OnClickListener {
  private EditText et_title, et_user_name, et_phone, et_email, et_company, et_use_user_name;
  private TextView tv_rent_type, tv_rent_time, tv_apply_car;
  private RecyclerView rv_driver, rv_travel;
  public SelectPopupWindow selectManWindow, selectTimeWindow;
  private UploadImageRightAdapter driverAdapter, travelAdapter;
  /**
   * These hold the ids and numbers of the chosen cars. Both are set by onActivityResult and stay
   * null until a car list has been returned.
   */
  private ArrayList<String> chooseIds, chooseNos;
  /**
   * Uploaded licence paths. They are public so the static LicenseListener can write driveLicense,
   * and they are reset to null at the start of each upload.
   */
  public List<String> driveLicense, travelLicense;

  @Override
  public int getLayoutId() {
    return R.layout.activity_parking_long_rent_apply;
  }

  @Override
  public void initView() {
    setTitle(getString(R.string.parking_long_rent_my));
    setRightText("完成");
    setOnClick(R.id.tv_right, this);
    et_title = findViewById(R.id.et_title);
    et_user_name = findViewById(R.id.et_user_name);
    et_phone = findViewById(R.id.et_phone);
    et_email = findViewById(R.id.et_email);
    et_company = findViewById(R.id.et_company);
    et_use_user_name = findViewById(R.id.et_use_user_name);
    tv_rent_type = findViewById(R.id.tv_rent_type);
    rv_driver = findViewById(R.id.rv_driver);
    rv_travel = findViewById(R.id.rv_travel);
    tv_rent_time = findViewById(R.id.tv_rent_time);
    tv_apply_car = findViewById(R.id.tv_apply_car);
    setOnClick(R.id.ll_rent_type, this);
    setOnClick(R.id.ll_rent_time, this);
    setOnClick(R.id.ll_apply_car, this);

    // Both image lists scroll horizontally, and each gets its own ImageClickListener bound to its
    // adapter, so picked images land in the list that was tapped.
    rv_driver.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    driverAdapter = new UploadImageRightAdapter(this, 2);
    driverAdapter.setOnItemClickListener(new ImageClickListener(driverAdapter));
    rv_driver.setAdapter(driverAdapter);

    rv_travel.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false));
    travelAdapter = new UploadImageRightAdapter(this, 2);
    travelAdapter.setOnItemClickListener(new ImageClickListener(travelAdapter));
    rv_travel.setAdapter(travelAdapter);
  }

  @Override
  public void initData() {
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // Any result carrying chooseIds is taken, whatever the request or result code. Returning
    // without that extra leaves the earlier choice in place.
    if (data != null && data.hasExtra("chooseIds")) {
      chooseIds = data.getStringArrayListExtra("chooseIds");
      chooseNos = data.getStringArrayListExtra("chooseNos");

      // Joins the numbers with semicolons; for example, ["A1", "B2"] gives "A1;B2".
      StringBuffer text = new StringBuffer();
      for (String no: chooseNos) {
        if (text.length() == 0)
          text.append(no);
        else
          text.append(";").append(no);
      }
      tv_apply_car.setText(text.toString());
    }
  }

  @Override
  public void onClick(View v) {
    if (v.getId() == R.id.tv_right) {
      // Loading is shown only after validation passes and stays up while the uploads run;
      // LicenseListener hides it if the first upload fails.
      if (validateInput()) {
        showLoading();
        uploadImage();
      }

    } else if (v.getId() == R.id.ll_rent_type) {
      CommonUtils.hideKeyboard(mContext);
      showChooseListPop(v);

    } else if (v.getId() == R.id.ll_rent_time) {
      CommonUtils.hideKeyboard(mContext);
      showChooseTimeListPop(v);

    } else if (v.getId() == R.id.ll_apply_car) {
      // Request code 100. onActivityResult matches the result by its extras, not by this code.
      startActivityForResult(new Intent(mContext, LongRentChooseCarActivity.class), 100);
    }
  }

  @Override
  public void createObserver() {
    ((LongRentViewModel)getViewModel()).getStatusUpdateliveData().observe(this, new LongRentApplyObserver(this));
  }

  private void showChooseListPop(View v) {
    // The popup and its list are built once, on the first tap, and then reused; the isShowing
    // check keeps a second tap from showing it twice.
    if (selectManWindow == null) {
      StringListAdapter adapter = new StringListAdapter(this);
      final List<String> items = new ArrayList<>();
      items.add("非固定车位");
      adapter.setDataList(items);
      adapter.setOnItemClickListener(new OnViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          tv_rent_type.setText(items.get(position));
          // Tag 1 is the only value set here. saveData sends this tag as rentalForm, so a rent
          // form must be picked through this item before saving.
          tv_rent_type.setTag(1);
          selectManWindow.dismiss();
        }
      });
      selectManWindow = new SelectPopupWindow(this, "请选择租用形式", adapter);
    }

    if (!selectManWindow.isShowing()) {
      selectManWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
  }

  private void showChooseTimeListPop(View v) {
    if (selectTimeWindow == null) {
      StringListAdapter adapter = new StringListAdapter(this);
      final List<String> items = new ArrayList<>();
      // Labels carry the 月 suffix, which saveData strips; for example, "3月" becomes applyMonth
      // "3".
      String[] monthStr = {"1月", "2月", "3月", "4月", "5月", "6月", "7月", "8月", "9月", "10月", "11月", "12月"};
      items.addAll(Arrays.asList(monthStr));
      adapter.setDataList(items);
      adapter.setOnItemClickListener(new OnViewItemClickListener() {
        @Override
        public void onItemClick(View view, int position) {
          tv_rent_time.setText(items.get(position));
          selectTimeWindow.dismiss();
        }
      });
      selectTimeWindow = new SelectPopupWindow(this, "请选择租用时长", adapter);
    }

    if (!selectTimeWindow.isShowing()) {
      selectTimeWindow.showAtLocation(v, Gravity.BOTTOM, 0, 0);
    }
  }

  private void uploadImage() {
    // Cleared so paths from an earlier attempt are not reused. The image lists are read now,
    // before the asynchronous upload chain starts.
    driveLicense = null;
    travelLicense = null;
    List<String> drivers = driverAdapter.getImages();
    List<String> travels = travelAdapter.getImages();
    ((LongRentViewModel)mViewModel).uploadImges(drivers, new LicenseListener(this, travels));
  }

  /**
   * Receives the driving-licence upload, then uploads the vehicle-licence images.
   */
  public static class LicenseListener implements FailableCallback {
    public final LongRentApplyActivity activity;
    public final List<String> travels;

    public LicenseListener(LongRentApplyActivity activity, List<String> travels) {
      this.activity = activity;
      this.travels = travels;
    }

      @Override
      public void onFailure(String error) {
        // A failed driving-licence upload only hides the loading view; the vehicle-licence images
        // are not uploaded and nothing is saved.
        activity.hideLoading();
      }

      @Override
      public void onSuccess(Object data) {
        List<String> paths = (List<String>)data;
        // A null result becomes an empty list, so driveLicense is non-null once this step has
        // succeeded.
        activity.driveLicense = paths == null ? new ArrayList<>() : paths;
        ((LongRentViewModel)activity.mViewModel).uploadImges(travels, new LongRentApplyCallback(this));
      }
  }

  public class ImageClickListener implements OnViewItemClickListener {
    public UploadImageRightAdapter adapter;
    public ImageClickListener(UploadImageRightAdapter adapter) {
      this.adapter = adapter;
    }

    @Override
    public void onItemClick(View view, int position) {
      // Tapping an existing image previews the adapter's whole list from that position; tapping
      // the add cell opens the album picker.
      if (!adapter.isAdd(position)) {
        ImagePreviewActivity.go(mContext, (ArrayList<String>)adapter.getImages(), position);
      } else {
        // Allows two images per chosen car, or two when none is chosen. For example, 3 cars give
        // max 6, and with 1 image already added the picker may return 5 more.
        int max = 2;
        if (chooseIds != null && chooseIds.size() > 0)
          max = chooseIds.size() * 2;

        int count = max - adapter.getImages().size();
        AlbumPicker.showPickerPopup(LongRentApplyActivity.this, view, true, count, new SuccessCallback() {
          @Override
          public void onSuccess(Object data) {
            List<String> paths = (List<String>)data;
            adapter.addData(paths);
          }
        });
      }
    }
  }

  public final void saveData(List<String> driveLicense, List<String> travelLicense) {
    // Returns without building or submitting the form if either upload result is missing.
    if (driveLicense == null || travelLicense == null)
      return;

    ApplyForm form = new ApplyForm();
    // For example, "3月" becomes "3"; this gives a bare number only when the text came from the
    // duration popup.
    form.applyMonth = getText(tv_rent_time).replace("月", "");
    form.applyUserName = getText(et_user_name);
    form.company = getText(et_company);
    form.email = getText(et_email);
    form.phone = getText(et_phone);
    // Throws if no rent form was picked, since the tag is set only in the rent-type popup's click
    // handler.
    form.rentalForm = tv_rent_type.getTag().toString();
    form.title = getText(et_title);
    form.carRelationIds = chooseIds;
    form.travelLicenseList = travelLicense;
    form.driveLicenseList = driveLicense;

    form.useUserName = getText(et_use_user_name);

    ((LongRentViewModel)getViewModel()).BodyParkingSpaceApplySave(form);
  }

  private void handleSubmitResponse(BaseResponse data) {
    hideLoading();
    if (data.isSuccess()) {
      finishRefreshPrePage();
    }
  }

  private boolean validateInput() {
    // Stops at the first check that fails, starting with the base class's isNull over all eight
    // fields; the order below decides which toast the user sees.
    if (isNull(et_title, et_user_name, et_phone, et_email, et_company, et_use_user_name,
        tv_rent_type, tv_rent_time))
      return false;

    if (!StringUtils.isPhoneNumber(getText(et_phone))) {
      showToast(getString(R.string.signin_phone_error));
      return false;
    }

    if (!StringUtils.isValidEmail(getText(et_email))) {
      showToast("请填写正确的邮箱");
      return false;
    }

    // chooseIds and chooseNos are set together in onActivityResult, so this asks whether a car
    // list has come back holding at least one number.
    if (chooseIds == null || chooseNos.size() == 0) {
      showToast("请选择申请车辆");
      return false;
    }

    if (driverAdapter.getImages().size() == 0) {
      showToast("请上传驾驶证");
      return false;
    }

    if (travelAdapter.getImages().size() == 0) {
      showToast("请上传行驶证");
      return false;
    }

    return true;
  }
}
