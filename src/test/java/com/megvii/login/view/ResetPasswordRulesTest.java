/*
 * Checks the refusals of the two reset screens, each started directly with an Intent. On
 * ResetPasswordActivity a wrong code yields a toast and opens no next screen.
 * ResetPasswordInputActivity gets the phone and the issued code as extras and is fed six password
 * pairs, each breaking a rule; each must answer with its expected toast. At the end the backend
 * must have received no reset_password POST.
 */
package com.megvii.login.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.megvii.login.R;
import host.AppCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** What the reset screens refuse: a wrong SMS code, and new passwords that break the rule. */
public class ResetPasswordRulesTest extends AppCase {
    private static final String PHONE = "13800000001";

    @Before
    public void setUp() throws Exception {
        backend.accounts.addUser(PHONE, "Old12345", "Lee");
    }

    @Test
    public void wrongCodeAndWeakPasswordsAreRefusedWithTheScreensMessages() {
        Activity reset = host.start(new Intent(host.app, ResetPasswordActivity.class).putExtra("title", "忘记密码"));
        ((EditText) reset.findViewById(R.id.et_phone)).setText(PHONE);
        host.tap(reset.findViewById(R.id.tv_getphone_code));
        // The button turning off shows the code request went out, so 12345 is checked against a
        // code that really exists.
        host.waitUntil(() -> !reset.findViewById(R.id.tv_getphone_code).isEnabled());
        ((EditText) reset.findViewById(R.id.et_phone_code)).setText("12345");
        host.tap(reset.findViewById(R.id.btn_next));
        host.waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(reset.isFinishing());
        assertNull(host.next());

        Activity input = host.start(new Intent(host.app, ResetPasswordInputActivity.class).putExtra("countryCode", "+86")
                .putExtra("phone", PHONE).putExtra("phoneCode", backend.accounts.smsCodeOf(PHONE)));
        // Each row is password, repeat and expected toast. The rows are: a mismatch; 7 and 23
        // characters, either side of the 8–20 length rule; then passwords lacking an uppercase
        // letter, a lowercase letter and a digit in turn.
        String[][] refused = {
                {"New12345", "New12346", "两次输入的密码不一致"},
                {"New1234", "New1234", "请输入8-20位登录密码"},
                {"New12345678901234567890", "New12345678901234567890", "请输入8-20位登录密码"},
                {"new12345", "new12345", "请输入包含大写字母、小写字母、数字的密码"},
                {"NEW12345", "NEW12345", "请输入包含大写字母、小写字母、数字的密码"},
                {"Newpassword", "Newpassword", "请输入包含大写字母、小写字母、数字的密码"}};
        for (String[] c : refused) {
            ((EditText) input.findViewById(R.id.et_password)).setText(c[0]);
            ((EditText) input.findViewById(R.id.et_password_again)).setText(c[1]);
            host.tap(input.findViewById(R.id.btn_submit));
            // The attempted password serves as the assertion message, so a failure names its row.
            // The toast is read right after the tap, with no wait.
            assertEquals(c[0], c[2], ShadowToast.getTextOfLatestToast());
        }
        assertFalse(input.isFinishing());
        assertFalse(backend.calls().contains("POST reset_password"));
    }
}
