/*
 * A session replaced by a sign-in on another device makes the next request fail. The app then
 * shows a toast, finishes the main screen, clears the user from memory and preferences, and opens
 * the login screen.
 */
package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import app.prefs.PrefsHelper;
import com.megvii.common.data.AppData;
import com.megvii.login.view.LoginActivity;
import host.AppCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A login on another device ends this one's session: the next call gets 401 and the app signs out. */
public class ForcedLogoutTest extends AppCase {

    @Test
    public void aLoginOnAnotherDeviceSignsThisOneOut() {
        backend.accounts.addUser("13600000001", "pw", "Frank");
        Activity main = SignIn.withPassword(host, "13600000001", "pw");
        // This ends the first session on the backend, so its token is no longer accepted.
        backend.accounts.signInElsewhere("13600000001");

        // Leaving and coming back makes the app call the server again, which is the call that
        // fails.
        host.leaveAndReturn(main);
        host.waitUntil(main::isFinishing);
        assertEquals("您的账号已在其它设备登录", ShadowToast.getTextOfLatestToast());
        assertNull(AppData.getInstance().getUser());
        // The saved user becomes an empty string rather than being removed, since the null default
        // would have been returned if the key were missing.
        assertEquals("", PrefsHelper.getInstance(host.app).prefs.getString("login_user", null));
        assertTrue(host.next() instanceof LoginActivity);
    }
}
