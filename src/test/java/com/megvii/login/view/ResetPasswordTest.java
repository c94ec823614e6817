/*
 * Walks the forgot-password path from the sign-in screen. Phone and SMS code go into
 * ResetPasswordActivity and a new password into ResetPasswordInputActivity, which returns to
 * LoginActivity with a success toast. The test then signs in twice on that screen: first with the
 * old password, which must be refused with no session created, then with the new one, which must
 * create a session and close the screen. The helper signIn fills both fields and waits a second
 * before tapping.
 */
package com.megvii.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.TextView;

import com.megvii.login.R;
import host.AppCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** 忘记密码: phone and SMS code, a new password, then sign-in with it. */
public class ResetPasswordTest extends AppCase {
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        backend.accounts.addUser(PHONE, "Old12345", "Lee");
    }

    private void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Does not tick the terms; the test ticks them once before the first call, and both calls rely
     * on that.
     */
    private void signIn(Activity login, String password) throws InterruptedException {
        type(login, R.id.et_phone, PHONE);
        type(login, R.id.et_password, password);
        Thread.sleep(1000); // the screen drops a tap that follows another within a second
        host.tap(login.findViewById(R.id.btn_login));
    }

    @Test
    public void newPasswordSignsInAndTheOldOneIsRefused() throws Exception {
        host.launch();
        host.tap(host.next().findViewById(R.id.tv_forget_password));
        Activity reset = host.next();
        assertTrue(reset instanceof ResetPasswordActivity);
        assertEquals("忘记密码", ((TextView) reset.findViewById(R.id.tv_title)).getText().toString());
        type(reset, R.id.et_phone, PHONE);
        host.tap(reset.findViewById(R.id.tv_getphone_code));
        host.waitUntil(() -> !reset.findViewById(R.id.tv_getphone_code).isEnabled());
        // Reads the code from the backend only after the disabled button shows it was requested.
        type(reset, R.id.et_phone_code, backend.accounts.smsCodeOf(PHONE));
        assertTrue(reset.findViewById(R.id.btn_next).isEnabled());
        host.tap(reset.findViewById(R.id.btn_next));
        host.waitUntil(reset::isFinishing);

        Activity input = host.next();
        assertTrue(input instanceof ResetPasswordInputActivity);
        type(input, R.id.et_password, "New12345");
        type(input, R.id.et_password_again, "New12345");
        assertTrue(input.findViewById(R.id.btn_submit).isEnabled());
        host.tap(input.findViewById(R.id.btn_submit));
        host.waitUntil(input::isFinishing);
        // The success toast is read once the input screen has finished, after the submit has gone
        // through.
        assertEquals("密码重置成功，请重新登录", ShadowToast.getTextOfLatestToast());
        Activity login = host.next();
        assertTrue(login instanceof LoginActivity);

        host.tap(login.findViewById(R.id.tv_agreen_protocol));
        signIn(login, "Old12345");
        // Waits for the refusal toast before checking the backend, so the session check sees a
        // finished attempt.
        host.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(backend.accounts.hasSession(PHONE));
        signIn(login, "New12345");
        // Waits on both conditions together, since neither one alone shows that the sign-in
        // completed.
        host.waitUntil(() -> backend.accounts.hasSession(PHONE) && login.isFinishing());
    }
}
