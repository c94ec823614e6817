/*
 * Signs in with a WeChat account that no user has bound. SignIn.withWechat completes the WeChat
 * hand-off, then the app asks for a phone in a toast and opens BindPhoneActivity. The test binds
 * Erin's phone there with the SMS code the backend issued. It then checks that both the bind and
 * sign-in screens close, the main screen opens as Erin, and the backend stored the WeChat open id
 * on Erin's account.
 */
package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.megvii.common.data.AppData;
import com.megvii.login.view.BindPhoneActivity;
import com.megvii.qingqiu.MainActivityNew;
import host.AppCase;
import wechatapp.WechatApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A WeChat account bound to no user (1001): phone and SMS code bind it, then the main screen. */
public class WechatBindPhoneTest extends AppCase {

    @Test
    public void unboundWechatAccountBindsAPhoneFirst() {
        backend.accounts.addUser("13700000002", "pw", "Erin");
        Activity login = SignIn.withWechat(host, WechatApp.install(host.app), "wx-erin");
        host.waitUntil(() -> "请绑定手机号".equals(ShadowToast.getTextOfLatestToast()));
        Activity bind = host.next();
        assertTrue(bind instanceof BindPhoneActivity);

        View form = bind.findViewById(R.id.codeView);
        ((EditText) form.findViewById(R.id.et_phone)).setText("13700000002");
        host.tap(form.findViewById(R.id.tv_getphone_code));
        // Waits on the backend rather than on the button, so the code is read only once it has
        // been issued.
        host.waitUntil(() -> backend.accounts.smsCodeOf("13700000002") != null);
        ((EditText) form.findViewById(R.id.et_phone_code)).setText(backend.accounts.smsCodeOf("13700000002"));
        host.pause();
        host.tap(bind.findViewById(R.id.btn_login));
        host.waitUntil(bind::isFinishing);
        assertTrue(login.isFinishing());
        assertTrue(host.next() instanceof MainActivityNew);
        assertEquals("Erin", AppData.getInstance().getUser().nickname);
        assertEquals("wx-erin", backend.accounts.user("13700000002").wechatOpenId);
    }
}
