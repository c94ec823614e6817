/*
 * Sex editor built from two checkmark images, of which exactly one of iv_male and iv_female is
 * visible at a time. That visibility is the only record of the current choice. initData sets it
 * from the cached gender, row taps switch it, and saveSex reads it back into a code: "1" for male,
 * "0" for female.
 */
package com.megvii.personal.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import personal.enterprise.api.request.UserUpdateRequest;
import app.personal.presenter.UserInfoPresenter;
import app.callback.SuccessCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.personal.R;

@Route(path = "/user/SetSexActivity")
public class SetSexActivity extends BaseMVVMActivity<UserInfoPresenter> implements View.OnClickListener {

    private TextView tv_save;

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_sex;
    }

    /**
     * The code comes from which checkmark is visible: a visible male mark gives "1", anything else
     * gives "0". The cached gender changes only after the presenter reports success, and then the
     * screen finishes with RESULT_OK.
     */
    private void saveSex() {
        final String sexCode;
        if (iv_male.getVisibility() == View.VISIBLE) {
            sexCode = "1";
        } else {
            sexCode = "0";
        }
        UserUpdateRequest request = new UserUpdateRequest();
        request.id = AppData.getInstance().getUser().userId;
        request.gender = sexCode;
        mViewModel.modifyUserInfo(request, new SuccessCallback() {
            @Override
            public void onSuccess(Object object) {
                showToast("保存成功");
                setResult(RESULT_OK);
                AppData.getInstance().getUser().gender = sexCode;
                finish();
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_right) {
            saveSex();

        } else if (v.getId() == R.id.ll_male) {
            showSex("1"); // 男
        } else if (v.getId() == R.id.ll_female) {
            showSex("0"); // 女
        }
    }

    /**
     * Any code other than "1" selects female, which keeps the two marks exclusive.
     */
    private void showSex(String sexCode) {
        if (sexCode.equals("1")) {
            iv_male.setVisibility(View.VISIBLE);
            iv_female.setVisibility(View.GONE);
        } else {
            iv_male.setVisibility(View.GONE);
            iv_female.setVisibility(View.VISIBLE);
        }
    }

    private ImageView iv_male;
    private ImageView iv_female;

    @Override
    public void initData() {
        // A null gender, or any value except "1", shows female. For example, a stored "2" shows
        // female, and saving without a tap would then store "0".
        String sex = AppData.getInstance().getUser().gender;
        if (sex == null) {
            showSex("0"); // 默认设置为女
        } else if (sex.equals("1")) {
            showSex("1");
        } else {
            showSex("0");
        }
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_sex_set));
        tv_save = findViewById(R.id.tv_right);
        tv_save.setText(R.string.common_save);
        tv_save.setOnClickListener(this);

        iv_male = findViewById(R.id.iv_male);
        iv_female = findViewById(R.id.iv_female);

        findViewById(R.id.ll_male).setOnClickListener(this);
        findViewById(R.id.ll_female).setOnClickListener(this);
    }
}
