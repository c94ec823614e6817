/*
 * A phone-rebinding form where the user enters the current password, a new phone number and a
 * verification code. PhoneCodeSendListener wraps the code-sending view and supplies the phone and
 * code fields. A ButtonEnabler watches those two fields plus the password to toggle the submit
 * button. Submitting sends phone, code and password through the presenter, and success leads to
 * AppUtils.logout and finish.
 */
package com.megvii.personal.view;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import app.api.AppUtils;
import app.callback.SuccessCallback;
import app.util.ButtonEnabler;
import app.personal.presenter.PhoneBindPresenter;
import personal.phone.PhoneCodeSendListener;
import app.text.TextHelper;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseMVVMActivity;
import com.megvii.common.data.AppData;
import com.megvii.personal.R;

@Route(path = "/user/UpdatePhoneActivity")
public class ModifyPhoneActivity extends BaseMVVMActivity<PhoneBindPresenter> implements View.OnClickListener {

    private Button btn_submit;
    private EditText et_password;
    private PhoneCodeSendListener phoneCodeView;
    private TextView tv_phone;
    private ButtonEnabler inputValidate;

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_phone;
    }

    @Override
    public void initData() {
        // tv_phone is assigned in initView, so this must run after it; it shows the mobile number
        // of the current user from AppData.
        tv_phone.setText(AppData.getInstance().getUser().mobile);
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_setting_modify_phone));
        et_password = findViewById(R.id.et_password);
        tv_phone = findViewById(R.id.tv_phone);

        View codeView = findViewById(R.id.codeView);
        phoneCodeView = new PhoneCodeSendListener(this, codeView, mViewModel);
        btn_submit = findViewById(R.id.btn_submit);
        inputValidate = new ButtonEnabler(btn_submit);
        // views must be filled before the loop below attaches the enabler as a TextWatcher to each
        // field.
        inputValidate.views = new TextView[]{et_password, phoneCodeView.phoneEdit, phoneCodeView.phoneCodeEdit};
        for (TextView view : inputValidate.views) {
            view.addTextChangedListener(inputValidate);
        }
        // Sets the initial button state from the fields' current text, before any typing happens.
        inputValidate.updateButtonState();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_submit) {
            modifyPhone();
        }
    }


    private void modifyPhone() {
        String password = TextHelper.editTextValue(et_password);
        String phone = TextHelper.editTextValue(phoneCodeView.phoneEdit);
        String code = TextHelper.editTextValue(phoneCodeView.phoneCodeEdit);
        // The presenter takes phone, code and password in that order, which differs from the order
        // they are read above.
        mViewModel.modifyPhone(phone, code, password, new SuccessCallback() {
            @Override
            public void onSuccess(Object obj) {
                AppUtils.logout(mContext, mViewModel);
                finish();
            }
        });
    }

}
