package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import app.prefs.PrefsHelper;
import backend.Backend;
import com.megvii.common.data.AppData;
import com.megvii.login.view.LoginActivity;
import com.megvii.qingqiu.MainActivityNew;
import host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Password login: the sign-in screen to the main screen, kept for the next start; its refusals. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
    private Backend backend;
    private AppHost host;
    private Activity login;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        host = new AppHost(backend).useBackend().firstRunDone();
        AppData.getInstance().setUser(null); // signed out, whatever an earlier test of this JVM left
        host.launch();
        login = host.next();
        assertTrue(login instanceof LoginActivity);
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    private void type(String phone, String password) {
        ((EditText) login.findViewById(R.id.passwordView).findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }

    @Test
    public void passwordLoginOpensTheMainScreenAndIsKept() {
        backend.accounts.addUser("13800000001", "secret1", "Alice");
        type("13800000001", "secret1");
        host.tap(login.findViewById(R.id.tv_agreen_protocol));
        host.tap(login.findViewById(R.id.btn_login));
        host.waitUntil(login::isFinishing);
        assertTrue(host.next() instanceof MainActivityNew);
        assertEquals("Alice", AppData.getInstance().getUser().nickname);
        assertEquals(backend.accounts.tokenOf("13800000001"), AppData.getInstance().getUser().token);
        assertTrue(PrefsHelper.getInstance(host.app).prefs.getString("login_user", "").contains("13800000001"));

        host.launch();
        assertTrue("the next start goes straight to the main screen", host.next() instanceof MainActivityNew);
    }

    @Test
    public void loginIsRefusedWithTheAppsMessages() {
        backend.accounts.addUser("13800000002", "right", "Bob");
        View button = login.findViewById(R.id.btn_login);
        type("13800000002", "");
        assertFalse("an empty field leaves the login button off", button.isEnabled());
        type("13800000002", "wrong");
        assertTrue(button.isEnabled());

        host.tap(button);
        assertEquals("请先勾选同意后再进行登录", ShadowToast.getTextOfLatestToast());
        host.tap(login.findViewById(R.id.tv_agreen_protocol));
        host.pause();
        host.tap(button);
        host.waitUntil(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(AppData.getInstance().getUser());
        assertFalse(backend.accounts.hasSession("13800000002"));
    }
}
