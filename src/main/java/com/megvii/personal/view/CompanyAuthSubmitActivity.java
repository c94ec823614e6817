/*
 * Collects an enterprise authentication form and submits it as an EnterpriseApplyRequest through
 * the view model. The park comes back from ParkListActivity and the company from
 * CompanyListActivity, which needs the park's id, so a park must be chosen first. The identity
 * type comes from a popup list, and the face photo is uploaded to obtain faceUrl. On submit,
 * validate() gates the request. On success the cached user name is updated and the previous page
 * is refreshed.
 */
package com.megvii.personal.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.personal.presenter.CompanyAuthPresenter;
import app.text.TextHelper;
import app.ui.common.OnViewItemClickListener;
import app.ui.popup.AlertListPopupWindow;
import app.util.ButtonEnabler;
import app.util.CommonUtils;
import app.util.StringUtils;
import personal.enterprise.api.request.EnterpriseApplyRequest;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseCameraActivity;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.modcom.chat.service.view.adapter.StringListAdapter;
import com.megvii.personal.R;
import com.megvii.personal.model.bean.Company;
import com.megvii.personal.model.bean.Park;

import java.util.ArrayList;

@Route(path = "/user/CompanyAuthenticationSubmitActivity")
public class CompanyAuthSubmitActivity extends BaseMVVMActivity<CompanyAuthPresenter> implements View.OnClickListener {

  private TextView tv_park;
  private EditText et_partment;
  private TextView tv_company;
  private EditText et_real_name;
  private TextView tv_cer_type;
  private EditText et_id_number;
  private EditText et_email;
  private EditText et_email_suffix;

  private ImageView iv_face;
  private Button btn_submit;

  private ButtonEnabler inputValidate;

  private String faceUrl;

  @Override
  public int getLayoutId() {
    return R.layout.activity_company_auth_submit;
  }

  @Override
  public void initData() {

  }

  @Override
  public void initView() {
    setTitle(getString(R.string.user_business));

    tv_park = findViewById(R.id.tv_park);
    tv_company = findViewById(R.id.tv_company);
    et_real_name = findViewById(R.id.et_real_name);
    tv_cer_type = findViewById(R.id.tv_cer_type);
    et_id_number = findViewById(R.id.et_id_number);
    et_partment = findViewById(R.id.et_partment);
    et_email = findViewById(R.id.et_email);
    et_email_suffix = findViewById(R.id.et_email_suffix);

    iv_face = findViewById(R.id.iv_face);
    btn_submit = findViewById(R.id.btn_submit);

    et_real_name.setText(AppData.getInstance().getUser().getUserName());
    inputValidate = new ButtonEnabler(btn_submit);
    // ButtonEnabler is attached as a text watcher to the park, company and real-name views only.
    // updateButtonState() then runs once so the submit button matches the prefilled real name.
    inputValidate.views = new TextView[]{tv_park, tv_company, et_real_name};
    for (TextView tv : inputValidate.views) {
      tv.addTextChangedListener(inputValidate);
    }
    inputValidate.updateButtonState();

    findViewById(R.id.ll_choose_cer).setOnClickListener(this);
    findViewById(R.id.ll_choose_company).setOnClickListener(this);
    findViewById(R.id.ll_choose_park).setOnClickListener(this);
    findViewById(R.id.iv_face).setOnClickListener(this);
    findViewById(R.id.btn_submit).setOnClickListener(this);
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, final Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // A canceled pick can return no Intent, and in that case no field changes. The request code is
    // ignored, and the extra name decides which field is updated.
    if (data == null) return;
    if (data.hasExtra("company")) {
      Company company = (Company) data.getSerializableExtra("company");
      tv_company.setText(company.name);
      // The company id is stored in the tag and read back on submit as enterpriseId.
      tv_company.setTag(company.id);
      et_email_suffix.setText(company.getEmailSuffix());
    } else if (data.hasExtra("park")) {
      Park park = (Park) data.getSerializableExtra("park");
      // Company and email suffix are cleared only when a different park is picked, because they
      // belong to the old park's list. Picking the same park again keeps them.
      if (!park.name.equals(tv_park.getText().toString().trim())) {
        tv_park.setText(park.name);
        tv_park.setTag(park.id);
        tv_company.setText("");
        tv_company.setTag(null);
        et_email_suffix.setText("");
      }
    }
  }

  @Override
  public void onClick(View v) {
    // Ignores rapid repeat taps so a picker or submit is not started twice.
    if (CommonUtils.isFastClick()) return;
    if (v.getId() == R.id.ll_choose_park) {
      startActivityForResult(new Intent(this, ParkListActivity.class), 200);
    } else if (v.getId() == R.id.ll_choose_company) {
      if (TextUtils.isEmpty((tv_park.getText().toString().trim()))) {
        showToast("请选择园区");
        return;
      }
      // Passes the park id set as the tag in onActivityResult. The chosen company arrives back in
      // onActivityResult under the "company" extra.
      CompanyListActivity.go(mContext, tv_park.getTag().toString().trim());
    } else if (v.getId() == R.id.ll_choose_cer) {
      CommonUtils.hideKeyboard(this);
      chooseCerType(v);
    } else if (v.getId() == R.id.iv_face) {
      uploadFace(v);
    } else if (v.getId() == R.id.btn_submit) {
      if (!validate()) return;
      final EnterpriseApplyRequest request = new EnterpriseApplyRequest();
      request.parkId = tv_park.getTag().toString();
      request.parkName = tv_park.getText().toString();
      request.departmentName = TextHelper.editTextValue(et_partment);
      request.enterpriseName = TextHelper.textViewValue(tv_company);
      request.enterpriseId = tv_company.getTag().toString().trim();
      request.realName = TextHelper.editTextValue(et_real_name);
      // The tag is the popup position, so the fourth entry sends 3. If no type was picked, 0 is
      // sent.
      request.identityType = tv_cer_type.getTag() != null ? (int) tv_cer_type.getTag() : 0;
      request.idCardNum = TextHelper.editTextValue(et_id_number);
      // Stays null until an upload has succeeded.
      request.faceUrl = faceUrl;
      if (!isNull(et_email, false)) {
        request.userEmail = et_email.getText().toString().trim() + et_email_suffix.getText().toString().trim();
      }
      mViewModel.companyCerSubmit(request, new SuccessCallback<Object>() {

        @Override
        public void onSuccess(Object data) {
          // Keeps the cached user's name in line with the submitted real name.
          AppData.getInstance().getUser().username = request.realName;
          finishRefreshPrePage();
        }
      });
    }
  }

  private void chooseCerType(View anchor) {
    final StringListAdapter adapter = new StringListAdapter(this);
    ArrayList<String> strings = new ArrayList<>();
    strings.add("中国居民身份证");
    strings.add("港澳居民来往内地通行证");
    strings.add("台湾居民来往内地通行证");
    strings.add("护照");
    strings.add("其它");
    adapter.setDataList(strings);
    final AlertListPopupWindow popupWindow = showListPopWindow(anchor, true, adapter);
    adapter.setOnItemClickListener(new OnViewItemClickListener() {
      @Override
      public void onItemClick(View view, int position) {
        tv_cer_type.setText(adapter.getItem(position));
        // The list position is the identity type sent on submit
        tv_cer_type.setTag(position);
        popupWindow.dismiss();
      }
    });
  }

  private void uploadFace(View anchor) {
    showCameraPopwindow(anchor, true, false, true, new BaseCameraActivity.PhotoPickCallback() {
      @Override
      public void onPhotoPickComplete(final String path) {
        // The local preview shows at once. A failed upload only shows a toast and leaves faceUrl
        // as it was.
        CommonUtils.loadImage(mContext, path, iv_face, 0, false);
        mViewModel.uploadImage(path, false, new FailableCallback() {
          @Override
          public void onFailure(String errMsg) {
            showToast("人脸上传失败");
          }

          @Override
          public void onSuccess(Object data) {
            String url = (String) data;
            faceUrl = url;
          }
        });
      }
    });
  }

  /**
   * Checks fields in order and stops at the first failure with a toast. Park, company and real
   * name are required. The ID number and the identity type must be given together or both left
   * empty. The email is checked only when present.
   */
  private boolean validate() {
    String park = tv_park.getText().toString();
    String company = TextHelper.textViewValue(tv_company);
    String realName = TextHelper.editTextValue(et_real_name);
    String email = et_email.getText().toString().trim() + et_email_suffix.getText().toString().trim();
    String idNumber = TextHelper.editTextValue(et_id_number);

    // An empty email field makes the email optional, so the suffix alone is never validated.
    if (isNull(et_email, false)) {
      email = "";
    }

    if (TextUtils.isEmpty(park)) {
      showToast("请选择园区");
      return false;
    }
    if (TextUtils.isEmpty(company)) {
      showToast("请选择公司");
      return false;
    }
    if (TextUtils.isEmpty(realName)) {
      showToast("请填写真实姓名");
      return false;
    }
    if (tv_cer_type.getTag() != null && TextUtils.isEmpty(idNumber)) {
      showToast("请填写证件号码");
      return false;
    }
    if (!TextUtils.isEmpty(idNumber) && tv_cer_type.getTag() == null) {
      showToast("请选择证件类型");
      return false;
    }
    if (!TextUtils.isEmpty(email) && !StringUtils.isValidEmail(email)) {
      showToast("请填写正确的邮箱");
      return false;
    }
    return true;
  }




}
