/*
 * Signs in by SMS code. It switches the sign-in screen to the code form, requests a code, steps
 * the main looper through the get-code button's countdown, then types the code the backend
 * recorded. It checks that the main screen opens with the account's nickname. idleFor advances the
 * looper's fake clock, so the 60 s countdown takes no real time.
 */
package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.megvii.common.data.AppData;
import com.megvii.qingqiu.MainActivityNew;
import host.AppCase;

import java.time.Duration;

import org.junit.Test;

/** SMS-code login: the code sent to the phone, the button's 60 s countdown, the login with the code. */
public class SmsCodeLoginTest extends AppCase {

    @Test
    public void codeLoginOpensTheMainScreen() {
        backend.accounts.addUser("13900000001", "pw", "Carol");
        host.launch();
        Activity login = host.next();
        host.tap(login.findViewById(R.id.tv_phone_login));
        View form = login.findViewById(R.id.codeView);
        assertEquals(View.VISIBLE, form.getVisibility());
        ((EditText) form.findViewById(R.id.et_phone)).setText("13900000001");
        TextView getCode = form.findViewById(R.id.tv_getphone_code);
        host.tap(getCode);
        // Waits for the button to turn off, which marks the start of the countdown the following
        // idleFor calls step through.
        host.waitUntil(() -> !getCode.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // Twenty seconds into the countdown the label reads 39 s, one less than 60 − 20.
        assertEquals("39 s", getCode.getText().toString());
        // Forty-one more seconds bring the total to 61 s, past the countdown, so the button is
        // enabled again and shows its idle label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(41));
        assertTrue(getCode.isEnabled());
        assertEquals("获取验证码", getCode.getText().toString());

        ((EditText) form.findViewById(R.id.et_phone_code)).setText(backend.accounts.smsCodeOf("13900000001"));
        host.tap(login.findViewById(R.id.tv_agreen_protocol));
        host.pause();
        host.tap(login.findViewById(R.id.btn_login));
        host.waitUntil(login::isFinishing);
        assertTrue(host.next() instanceof MainActivityNew);
        assertEquals("Carol", AppData.getInstance().getUser().nickname);
        assertNull("a code is used once", backend.accounts.smsCodeOf("13900000001"));
    }
}
