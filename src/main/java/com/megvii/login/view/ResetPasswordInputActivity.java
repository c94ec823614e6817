/*
 * Final step of a password reset. It reads the country code, phone, verified SMS code and title
 * from the intent extras written by go, and collects the new password twice. Submit is enabled
 * while both fields are non-empty. The full rules are checked only on click, and a valid password
 * is sent as Md5Util.md5Twice's hash to resetPassword, followed on success by a toast and
 * AppUtils.logout.
 */
package com.megvii.login.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.api.AppUtils;
import app.callback.SuccessCallback;
import app.util.CommonUtils;
import app.util.Md5Util;
import app.util.StringUtils;
import app.util.UiUtils;
import app.login.presenter.LoginPresenter;
import app.input.PasswordFieldHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.login.R;

import java.util.regex.Pattern;

@Route(path = "/sign/ResetPasswordInputActivity")
public class ResetPasswordInputActivity extends BaseMVVMActivity<LoginPresenter> implements
        View.OnClickListener, PasswordFieldHelper.TextChangeListener
{

    private EditText et_password, et_password_confirm;
    private Button btn_submit;

    private PasswordFieldHelper passwordView;
    private PasswordFieldHelper passwordConfrimView;

    private String countryCode, phone, phoneCode;


    /**
     * Checks in order and stops at the first failure: the two entries must match, the length must
     * be 8 to 20, then the pattern must pass. Example: "abcdefg1" passes the first two checks but
     * fails the pattern for lacking an uppercase letter, while "Abcdefg1" passes all three.
     */
    private boolean validate()
    {
        String pwd1 = getText(et_password);
        String pwd2 = getText(et_password_confirm);
        if (!pwd1.equals(pwd2))
        {
            showToast(getString(R.string.signin_password_not_same));
            return false;
        }

        // length counts UTF-16 chars, so the 8 to 20 bound applies to those, not to visible
        // symbols.
        if (pwd1.length() < 8 || pwd1.length() > 20)
        {
            showToast("请输入8-20位登录密码");
            return false;
        }

        Pattern pattern = StringUtils.PATTERN;
        // Pattern.matches needs the whole string to match. The three lookaheads require at least
        // one ASCII digit, one lowercase letter and one uppercase letter, and .{8,20} bounds the
        // length again. pwd2 can be checked because it already equals pwd1.
        if (!Pattern.matches("(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z]).{8,20}$", pwd2))
        {
            showToast("请输入包含大写字母、小写字母、数字的密码");
            return false;
        }

        return true;
    }

    /**
     * The extra keys written here must match the ones read by getString in initView and initData.
     */
    public static void go(Context context, String countryCode, String phone, String phoneCode, String title)
    {
        Intent intent = new Intent(context, ResetPasswordInputActivity.class);
        intent.putExtra("countryCode", countryCode);
        intent.putExtra("phone", phone);
        intent.putExtra("phoneCode", phoneCode);
        intent.putExtra("title", title);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_forget_input_password;
    }

    @Override
    public void initView()
    {
        setTitle(getString("title"));
        setTitleColor(Color.WHITE);
        UiUtils.setStatusBarDarkMode(this, false);

        findViewById(R.id.titleBar).setBackgroundColor(Color.TRANSPARENT);
        setImage(R.id.iv_back, R.mipmap.icon_back_white);

        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setTextColor(Color.WHITE);

        et_password = findViewById(R.id.et_password);
        et_password_confirm = findViewById(R.id.et_password_again);

        passwordView = new PasswordFieldHelper(et_password, findViewById(R.id.iv_password_delete)
                , (ImageView) findViewById(R.id.iv_password_eye));
        passwordView.textChangeListener = this;

        passwordConfrimView = new PasswordFieldHelper( et_password_confirm
                , findViewById(R.id.iv_password_delete_again)
                , (ImageView) findViewById(R.id.iv_password_eye_again));
        passwordConfrimView.textChangeListener = this;

        btn_submit = findViewById(R.id.btn_submit);
        // Starts disabled and dimmed; onTextChanged enables it once both fields hold text.
        btn_submit.setEnabled(false);
        btn_submit.setAlpha(0.6f);
        btn_submit.setOnClickListener(this);
    }

    @Override
    public void initData()
    {
        countryCode = getString("countryCode");
        phone = getString("phone");
        phoneCode = getString("phoneCode");
    }

    @Override
    public void onClick(View v)
    {
        // The keyboard is hidden even when validation fails, so the toast is not covered.
        CommonUtils.hideKeyboard(mContext);

        if (!validate())
        {
            return;
        }

        String password = getText(et_password);
        // Only the md5Twice hash of the new password is sent, together with the country code,
        // phone and SMS code checked in the previous step.
        mViewModel.resetPassword(countryCode,phone, phoneCode, Md5Util.md5Twice(password), new SuccessCallback()
        {
            @Override
            public void onSuccess(Object data)
            {
                showToast(getString(R.string.signin_password_reset_success));
                AppUtils.logout(mContext, mViewModel);
            }
        });
    }

    @Override
    public void onTextChanged(String text)
    {
        // Only emptiness is checked here; mismatched or weak passwords show their toast on click
        // through validate.
        if (!passwordView.isEmpty() && !passwordConfrimView.isEmpty())
        {
            btn_submit.setEnabled(true);
            btn_submit.setAlpha(1f);
        } else
        {
            btn_submit.setEnabled(false);
            btn_submit.setAlpha(0.6f);
        }
    }


}
