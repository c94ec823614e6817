package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.prefs.PrefsHelper;
import backend.Backend;
import com.megvii.common.data.AppData;
import com.megvii.qingqiu.MainActivityNew;
import host.AppHost;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Password login: the sign-in screen to the main screen, and the next start goes straight there. */
@RunWith(RobolectricTestRunner.class)
public class PasswordLoginTest {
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
    public void passwordLoginOpensTheMainScreenAndIsKept() {
        backend.accounts.addUser("13800000001", "secret1", "Alice");
        assertTrue(SignIn.withPassword(host, "13800000001", "secret1") instanceof MainActivityNew);
        assertEquals("Alice", AppData.getInstance().getUser().nickname);
        assertEquals(backend.accounts.tokenOf("13800000001"), AppData.getInstance().getUser().token);
        assertTrue(PrefsHelper.getInstance(host.app).prefs.getString("login_user", "").contains("13800000001"));

        host.launch();
        assertTrue("the next start goes straight to the main screen", host.next() instanceof MainActivityNew);
    }
}
