/*
 * Walks Me tab → settings → account safety → change phone. It requests an SMS code for a new
 * number and follows the send button's countdown, then submits a code that must be wrong, then the
 * one the backend sent. The wrong code must leave both the screen and the account's mobile
 * unchanged. The right one changes the mobile, leaves no session for the new number and returns to
 * the login screen.
 */
package com.megvii.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.megvii.login.view.LoginActivity;
import com.megvii.personal.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Me tab → 设置 → 账号与安全 → 修改手机号: the SMS code and its countdown, a wrong code refused, the change signs out. */
public class ChangePhoneTest extends MeTabCase {
    private static final String NEW_PHONE = "13900000002";

    @Test
    public void theCodeSentToTheNewNumberChangesItAndSignsOut() {
        openMeTab();
        Activity settings = open(main.findViewById(R.id.iv_setting));
        Activity safety = open(settings.findViewById(R.id.ll_account_safety));
        Activity change = open(safety.findViewById(R.id.ll_modify_phone));
        assertTrue(change instanceof ModifyPhoneActivity);
        assertEquals(PHONE, text(change, R.id.tv_phone));
        // Submit starts disabled; it becomes enabled only after the password and code fields are
        // typed.
        assertFalse(change.findViewById(R.id.btn_submit).isEnabled());

        type(change, R.id.et_phone, NEW_PHONE);
        host.tap(change.findViewById(R.id.tv_getphone_code));
        host.waitUntil(() -> "验证码已发送".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.findViewById(R.id.tv_getphone_code).isEnabled());
        assertEquals("59 s", text(change, R.id.tv_getphone_code));
        // Idling the main looper for 60 s runs the countdown that started at 59 s to its end,
        // restoring the label and the enabled button.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals("获取验证码", text(change, R.id.tv_getphone_code));
        assertTrue(change.findViewById(R.id.tv_getphone_code).isEnabled());

        String code = backend.accounts.smsCodeOf(NEW_PHONE);
        type(change, R.id.et_password, PASSWORD);
        // The wrong code is whichever of two fixed values differs from the sent one; e.g. a sent
        // 000000 gets 111111, anything else gets 000000.
        type(change, R.id.et_phone_code, code.equals("000000") ? "111111" : "000000");
        assertTrue(change.findViewById(R.id.btn_submit).isEnabled());
        host.tap(change.findViewById(R.id.btn_submit));
        host.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(change.isFinishing());
        // user is the backend's account record, so this shows that the refused code changed
        // nothing on the server.
        assertEquals(PHONE, user.mobile);

        type(change, R.id.et_phone_code, code);
        host.tap(change.findViewById(R.id.btn_submit));
        host.waitUntil(change::isFinishing);
        assertEquals(NEW_PHONE, user.mobile);
        assertFalse(backend.accounts.hasSession(NEW_PHONE));
        assertTrue(host.next() instanceof LoginActivity);
    }
}
