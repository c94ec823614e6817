/*
 * Drives one sign-in screen through a series of refused attempts against an account whose password
 * is "right", and checks the toast text of each refusal. The helper toastAfterTapping turns a tap
 * into the toast it raises, then clears ShadowToast so each check reads only the toast of its own
 * tap. The test moves from the password form to the SMS-code form on the same screen. It ends by
 * checking that nothing signed in: the screen stays open, AppData holds no user and the backend
 * has no session for the phone.
 */
package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.megvii.common.data.AppData;
import host.AppCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The sign-in screen refuses incomplete or wrong sign-ins with the app's own messages. */
public class SignInRefusalsTest extends AppCase {

    /**
     * Waits for the latest toast to become non-null, so the tap must raise a toast or the wait
     * never ends. The reset afterwards lets the next call tell a new toast from this one.
     */
    private String toastAfterTapping(View view) {
        host.pause();
        host.tap(view);
        host.waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        String text = ShadowToast.getTextOfLatestToast();
        ShadowToast.reset();
        return text;
    }

    @Test
    public void refusalsShowTheAppsMessages() {
        backend.accounts.addUser("13800000002", "right", "Bob");
        host.launch();
        Activity login = host.next();
        View button = login.findViewById(R.id.btn_login);
        ((EditText) login.findViewById(R.id.passwordView).findViewById(R.id.et_phone)).setText("13800000002");
        assertFalse("an empty field leaves the login button off", button.isEnabled());
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        assertTrue(button.isEnabled());
        host.idle();
        host.tap(login.findViewById(R.id.iv_password_delete));      // 清除 empties the field
        assertEquals("", ((EditText) login.findViewById(R.id.et_password)).getText().toString());
        assertFalse(button.isEnabled());
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        // The terms box is still unticked here, so both the password login and the WeChat button
        // answer with the agree-first message and the sign-in is not tried.
        assertEquals("请先勾选同意后再进行登录", toastAfterTapping(button));
        assertEquals("请先勾选同意后再进行登录", toastAfterTapping(login.findViewById(R.id.iv_wechat_login)));

        host.tap(login.findViewById(R.id.tv_agreen_protocol));
        // Once the box is ticked, the wrong password reaches the backend and is refused. WeChat
        // fails with the not-installed message because this test never calls WechatApp.install.
        assertEquals("账号或密码错误", toastAfterTapping(button));
        assertEquals("手机未安装微信", toastAfterTapping(login.findViewById(R.id.iv_wechat_login)));

        host.pause();
        host.tap(login.findViewById(R.id.tv_phone_login));
        View form = login.findViewById(R.id.codeView);
        ((EditText) form.findViewById(R.id.et_phone)).setText("");
        assertEquals("请输入手机号", toastAfterTapping(form.findViewById(R.id.tv_getphone_code)));
        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000002");
        assertEquals("验证码已发送", toastAfterTapping(form.findViewById(R.id.tv_getphone_code)));
        ((EditText) form.findViewById(R.id.et_phone_code)).setText("000000".equals(backend.accounts.smsCodeOf("13800000002")) ? "111111" : "000000");
        host.tap(login.findViewById(R.id.tv_agreen_protocol));
        assertEquals("验证码错误", toastAfterTapping(button));

        assertFalse(login.isFinishing());
        assertNull(AppData.getInstance().getUser());
        assertFalse(backend.accounts.hasSession("13800000002"));
    }
}
