/*
 * Account security screen that routes its rows to password change, phone change or account
 * deletion. Password change goes through the router to the reset page with a custom title. Phone
 * change starts ModifyPhoneActivity directly. Deletion asks for confirmation in a dialog before
 * showing a toast and logging out with a new MainPresenter.
 */
package com.megvii.personal.view;

import android.content.Intent;
import android.view.View;

import app.api.AppUtils;
import app.callback.SuccessCallback;
import app.ui.dialog2.MessageDialog;
import app.main.presenter.MainPresenter;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.base.activity.BaseActivity;
import com.megvii.personal.R;

/**
 * <pre>
 *  描述：账号安全
 * </pre>
 */

@Route(path = "/user/AccountSafetyActivity")
public class AccountSafetyActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_safety;
    }

    @Override
    public void initView() {
        setTitle(getString(R.string.user_setting_account_safety));
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ll_modify_password) {
            ARouter.getInstance().build("/sign/ResetPasswordActivity").withString("title", "修改密码").navigation();
        } else if (v.getId() == R.id.ll_modify_phone) {
            startActivity(new Intent(mContext, ModifyPhoneActivity.class));
        } else if (v.getId() == R.id.ll_delete_account) {
            MessageDialog.show(mContext, "确定要注销用户吗？", "注销",
                    new SuccessCallback() {
                @Override
                public void onSuccess(Object data) {
                    // Reached only through the dialog's success callback, so dismissing the dialog
                    // another way leaves the user logged in.
                    showToast("注销成功");
                    AppUtils.logout(mContext, new MainPresenter(mContext));
                }
            });
        }
    }

}
