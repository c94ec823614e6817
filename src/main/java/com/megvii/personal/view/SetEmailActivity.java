/*
 * Email editor that prefills the field from the cached user, validates the input on save, and
 * sends an update request carrying the user id. Only when the presenter reports success is the new
 * address copied into the cached User, after which the screen finishes with RESULT_OK.
 */
package com.megvii.personal.view;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import app.text.TextHelper;
import app.util.StringUtils;
import personal.enterprise.api.request.UserUpdateRequest;
import app.personal.presenter.UserInfoPresenter;
import app.callback.SuccessCallback;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.common.data.User;
import com.megvii.personal.R;

@Route(path = "/user/SetEmailActivity")
public class SetEmailActivity extends BaseMVVMActivity<UserInfoPresenter> implements View.OnClickListener {
    private TextView tv_save;
    private EditText et_email;

    /**
     * Runs two checks in order. Empty text shows "邮箱不能为空", then anything StringUtils.isValidEmail
     * rejects shows "请填写正确的邮箱". Only text that passes both returns true.
     */
    private boolean checkInput() {
        String email = getText(et_email);
        if (TextUtils.isEmpty(email)) {
            showToast("邮箱不能为空");
            return false;
        } else if (!StringUtils.isValidEmail(email)) {
            showToast("请填写正确的邮箱");
            return false;
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_right) {
            if (checkInput()) {
                final UserUpdateRequest request = new UserUpdateRequest();
                request.email = TextHelper.editTextValue(et_email);
                request.id = AppData.getInstance().getUser().userId;
                mViewModel.modifyUserInfo(request, new SuccessCallback() {
                    @Override
                    public void onSuccess(Object object) {
                        // The cached user takes the value that was sent in the request, which is
                        // what PersonalInfoActivity reads back in onResume.
                        AppData.getInstance().getUser().email = request.email;
                        setResult(RESULT_OK);
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_set_email;
    }

    @Override
    public void initData() {
        User user = AppData.getInstance().getUser();
        et_email.setText(user.getEmail());
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_email_set));
        tv_save = findViewById(R.id.tv_right);
        tv_save.setText(R.string.common_save);
        tv_save.setOnClickListener(this);

        et_email = findViewById(R.id.et_email);
    }
}
