/*
 * A change-password form with old, new and confirm fields, each wrapped in a PasswordFieldHelper
 * that calls back onTextChanged, so the submit button is enabled only while all three are
 * non-empty. Pressing submit hides the keyboard and checks the new password locally in validate.
 * It then sends the new and old passwords through the presenter, and on success shows a toast,
 * calls AppUtils.logout and finishes.
 */
package com.megvii.personal.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import app.api.AppUtils;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.input.PasswordFieldHelper;
import app.personal.presenter.PasswordPresenter;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.personal.R;

import java.util.regex.Pattern;

@Route(path = "/user/UpdatePasswordActivity")
public class ModifyPasswordActivity extends BaseMVVMActivity<PasswordPresenter> implements View.OnClickListener, PasswordFieldHelper.TextChangeListener {

    private Button btn_submit;
    private EditText et_old_password, et_password, et_password_again;
    private LinearLayout ll_old_password, ll_password, ll_password_again;
    private ImageView iv_old_password_delete, iv_password_delete, iv_password_delete_again;
    private ImageView iv_old_password_eye, iv_password_eye, iv_password_eye_again;
    /**
     * Each helper is built from one EditText and its two icon views, and reports edits through
     * textChangeListener.
     */
    private PasswordFieldHelper oldPasswordView, passwordView, passwordConfrimView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_password;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_setting_modify_password));
        ll_old_password = findViewById(R.id.ll_old_password);
        et_old_password = findViewById(R.id.et_old_password);
        iv_old_password_delete = findViewById(R.id.iv_old_password_delete);
        iv_old_password_eye = findViewById(R.id.iv_old_password_eye);
        oldPasswordView = new PasswordFieldHelper(et_old_password, iv_old_password_delete, iv_old_password_eye);
        // Registering this activity on all three helpers lets onTextChanged recheck the whole form
        // after any edit.
        oldPasswordView.textChangeListener = this;

        ll_password = findViewById(R.id.ll_password);
        et_password = findViewById(R.id.et_password);
        iv_password_delete = findViewById(R.id.iv_password_delete);
        iv_password_eye = findViewById(R.id.iv_password_eye);
        passwordView = new PasswordFieldHelper(et_password, iv_password_delete, iv_password_eye);
        passwordView.textChangeListener = this;

        ll_password_again = findViewById(R.id.ll_password_again);
        et_password_again = findViewById(R.id.et_password_again);
        iv_password_delete_again = findViewById(R.id.iv_password_delete_again);
        iv_password_eye_again = findViewById(R.id.iv_password_eye_again);
        passwordConfrimView = new PasswordFieldHelper(et_password_again, iv_password_delete_again, iv_password_eye_again);
        passwordConfrimView.textChangeListener = this;

        btn_submit = findViewById(R.id.btn_submit);
    }

    @Override
    public void onClick(View v) {
        // Only the submit button id is handled, so other clicks routed here do nothing.
        if (v.getId() == R.id.btn_submit) {
            CommonUtils.hideKeyboard(mContext);
            if (!validate()) {
                return;
            }
            modifyPassword();
        }
    }

    /**
     * The checks run in order and stop at the first failure, so only one toast shows: mismatch
     * first, then length, then character classes. The old password is not checked here, but the
     * submit button is only enabled while that field is non-empty.
     */
    private boolean validate() {
        String password = TextHelper.editTextValue(et_password);
        String confirmPassword = et_password_again.getText().toString().trim();
        if (!password.equals(confirmPassword)) {
            showToast(getString(R.string.signin_password_not_same));
            return false;
        } else if (password.length() < 8 || password.length() > 20) {
            showToast("请输入8-20位登录密码");
            return false;
        } else if (!Pattern.compile("(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,20}$").matcher(password).matches()) {
            showToast("请输入包含大写字母、小写字母、数字的密码");
            return false;
        }
        return true;
    }

    private void modifyPassword() {
        // The values are read again at submit time rather than reused from validate.
        final String password = TextHelper.editTextValue(et_password);
        final String old_password = TextHelper.editTextValue(et_old_password);
        mViewModel.modifyPassword(password, old_password, new SuccessCallback() {
            @Override
            public void onSuccess(Object obj) {
                showToast("修改成功");
                AppUtils.logout(mContext, mViewModel);
                finish();
            }
        });
    }

    /**
     * The passed text is ignored, and the state is recomputed from all three helpers, so clearing
     * any one field disables the button again. The button is dimmed to 0.6 alpha while disabled
     * and restored to full opacity when enabled.
     */
    @Override
    public void onTextChanged(String string) {
        if (oldPasswordView.isEmpty() || passwordView.isEmpty() || passwordConfrimView.isEmpty()) {
            btn_submit.setEnabled(false);
            btn_submit.setAlpha(0.6f);
        } else {
            btn_submit.setEnabled(true);
            btn_submit.setAlpha(1f);
        }
    }
}
