/*
 * First step of a password reset. A PhoneCodeView collects the country code, phone and SMS code,
 * and reports each edit to onInputChange, which enables Next only while the form is valid. Next
 * asks the view model to verify the code; on success the three values and the incoming title go to
 * ResetPasswordInputActivity, and this screen finishes so Back skips it.
 */
package com.megvii.login.view;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;

import app.callback.SuccessCallback;
import app.util.UiUtils;
import app.login.ui.PhoneCodeView;
import app.login.presenter.LoginPresenter;
import app.input.InputChangeListener;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.login.R;

@Route(path = "/sign/ResetPasswordActivity")
public class ResetPasswordActivity extends BaseMVVMActivity<LoginPresenter> implements View.OnClickListener,
        InputChangeListener
{
    private Button btn_next;
    private PhoneCodeView phoneCodeView;
    private String title;

    @Override
    public int getLayoutId()
    {
        return R.layout.activity_forget_password;
    }

    @Override
    public void initView()
    {
        // The title comes from the launching intent (the login screen passes one) and is forwarded
        // to the next step.
        title = getString("title");
        setTitle(title);
        setTitleColor(Color.WHITE);
        UiUtils.setStatusBarDarkMode(this, false);

        findViewById(R.id.titleBar).setBackgroundColor(Color.TRANSPARENT);
        setImage(R.id.iv_back, R.mipmap.icon_back_white);

        btn_next = findViewById(R.id.btn_next);
        btn_next.setOnClickListener(this);

        phoneCodeView = new PhoneCodeView(this, findViewById(R.id.codeView), false, mViewModel);
        phoneCodeView.listener = this;

    }

    @Override
    public void initData() {
        // Sets Next's starting state, because onInputChange fires only after an edit.
        checkLoginStatus();
    }




    @Override
    public void onClick(View v)
    {
        // Only btn_next is registered with this listener, so every click here is a Next press; an
        // invalid form returns without a request.
        if (!phoneCodeView.isFormValid())
        {
            return;
        }

        String countryCode = TextHelper.textViewValue(phoneCodeView.countryCodeView);
        String phone = TextHelper.editTextValue(phoneCodeView.phoneInput);
        String phoneCode = TextHelper.editTextValue(phoneCodeView.phoneCodeInput);
        mViewModel.checkPhoneCode(countryCode, phone, phoneCode, new SuccessCallback()
        {
            @Override
            public void onSuccess(Object data)
            {
                ResetPasswordInputActivity.go(mContext, countryCode, phone, phoneCode, title);
                finish();
            }
        });
    }

    private void checkLoginStatus()
    {
        if (phoneCodeView.isFormValid())
        {
            btn_next.setBackgroundResource(R.drawable.shape_btn_white_50);
            btn_next.setEnabled(true);
        } else
        {
            btn_next.setBackgroundResource(R.drawable.shape_btn_white_50_unuse);
            btn_next.setEnabled(false);
        }
    }

    @Override
    public void onInputChange(String phone, String code)
    {
        checkLoginStatus();
    }

}
