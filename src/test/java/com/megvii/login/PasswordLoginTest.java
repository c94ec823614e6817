/*
 * Signs in with a password and checks that the main screen opens. The user's nickname and the
 * backend's token are kept in AppData, and the user record is stored in preferences under
 * "login_user". Because that record is kept, a fresh launch skips the login screen.
 */
package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.prefs.PrefsHelper;
import com.megvii.common.data.AppData;
import com.megvii.qingqiu.MainActivityNew;
import host.AppCase;

import org.junit.Test;

/** Password login: the sign-in screen to the main screen, and the next start goes straight there. */
public class PasswordLoginTest extends AppCase {

    @Test
    public void passwordLoginOpensTheMainScreenAndIsKept() {
        backend.accounts.addUser("13800000001", "secret1", "Alice");
        assertTrue(SignIn.withPassword(host, "13800000001", "secret1") instanceof MainActivityNew);
        assertEquals("Alice", AppData.getInstance().getUser().nickname);
        // The token in memory must equal the one the backend issued for this phone number.
        assertEquals(backend.accounts.tokenOf("13800000001"), AppData.getInstance().getUser().token);
        // The stored user record includes the phone number, which is what lets the next start skip
        // sign-in.
        assertTrue(PrefsHelper.getInstance(host.app).prefs.getString("login_user", "").contains("13800000001"));

        // A relaunch uses only the saved preference to choose the first screen.
        host.launch();
        assertTrue("the next start goes straight to the main screen", host.next() instanceof MainActivityNew);
    }
}
