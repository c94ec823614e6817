/*
 * Routes the outcome of a WeChat login. On success it navigates to the main screen through ARouter
 * and closes the login activity. On a "1001" failure it opens the phone-binding screen and carries
 * the stored code along; any other failure message is ignored.
 */
package app.login.callback;

import android.content.Intent;

import app.callback.FailableCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.megvii.common.data.User;
import com.megvii.login.view.BindPhoneActivity;
import com.megvii.login.view.LoginActivity;

public class BindPhoneCallback implements FailableCallback {
    public final LoginActivity.WechatAuthListener activity;
    public final String code;


    public BindPhoneCallback(LoginActivity.WechatAuthListener activity, String code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public void onFailure(String msg) {
        // 返回码为 1001 时跳转绑定手机号页面
        if (msg != null && msg.equals("1001")) {
            Intent intent = new Intent(activity.loginActivity.mContext, BindPhoneActivity.class);
            // The code given to the constructor travels to the binding screen under the "code"
            // extra key.
            intent.putExtra("code", code);
            activity.loginActivity.startActivity(intent);
        }
    }

    @Override
    public void onSuccess(Object result) {
        User user = (User) result;
        ARouter.getInstance().build("/main/MainActivity").navigation();
        // finish() runs after the navigation request, which takes the login screen off the back
        // stack once the main screen is requested.
        activity.loginActivity.finish();
    }

}
