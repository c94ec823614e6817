/*
 * Registration screen whose buttons send no request and only act locally. The register button
 * shows a success message and closes the screen, the get-code button shows an SMS-sent message,
 * and the already-registered link closes the screen.
 */
package com.megvii.login.view;

import android.view.View;

import app.util.CommonUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.login.R;

@Route(path = "/sign/RegistActivity")
public class RegistActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public int getLayoutId() {
        return R.layout.activity_regist;
    }

    @Override
    public void initView() {
        findViewById(R.id.btn_reset).setOnClickListener(this);
        findViewById(R.id.tv_login_has).setOnClickListener(this);
        findViewById(R.id.tv_getphone_code).setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_login_has) {
            finish();
        } else if (v.getId() == R.id.btn_reset) {
            CommonUtils.showMessage(this, "注册成功");
            finish();
        } else if (v.getId() == R.id.tv_getphone_code) {
            CommonUtils.showMessage(this, "短信已发送，请注意查收");
        }
    }
}
