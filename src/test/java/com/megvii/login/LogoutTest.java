package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import app.prefs.PrefsHelper;
import backend.Backend;
import com.megvii.common.data.AppData;
import com.megvii.login.view.LoginActivity;
import com.megvii.personal.view.SettingActivity;
import host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logout from the settings screen: the server's session ends, the app forgets the user, back to sign-in. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {
    private Backend backend;
    private AppHost host;

    @Before
    public void setUp() throws Exception {
        backend = new Backend().start();
        host = new AppHost(backend).useBackend().firstRunDone();
    }

    @After
    public void tearDown() throws Exception {
        backend.stop();
    }

    @Test
    public void logoutFromSettingsReturnsToSignIn() {
        backend.accounts.addUser("13500000001", "pw", "Gina");
        Activity main = SignIn.withPassword(host, "13500000001", "pw");
        // The Me tab (UserFragment) is not built yet: its settings entry starts this screen.
        Activity settings = host.start(new Intent(main, SettingActivity.class));
        host.tap(settings.findViewById(R.id.ll_logout));
        Dialog confirm = host.dialog();
        assertEquals("确定要退出登录吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        host.tap(confirm.findViewById(R.id.tv_confirm));
        host.waitUntil(settings::isFinishing);
        assertTrue(main.isFinishing());
        assertFalse(backend.accounts.hasSession("13500000001"));
        assertNull(AppData.getInstance().getUser());
        assertEquals("", PrefsHelper.getInstance(host.app).prefs.getString("login_user", null));
        assertTrue(host.next() instanceof LoginActivity);
    }
}
