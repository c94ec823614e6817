package com.megvii.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.prefs.PrefsHelper;
import cn.jpush.android.api.JPushInterface;
import com.megvii.common.data.AppData;
import com.megvii.login.view.LoginActivity;
import com.megvii.personal.view.SettingActivity;
import host.AppCase;

import org.junit.Test;

/** Logout from the settings screen: the server's session ends, the app forgets the user, back to sign-in. */
public class LogoutTest extends AppCase {

    @Test
    public void logoutFromSettingsReturnsToSignIn() {
        backend.accounts.addUser("13500000001", "pw", "Gina");
        Activity main = SignIn.withPassword(host, "13500000001", "pw");
        host.waitUntil(() -> "13500000001".equals(JPushInterface.alias));
        // the Me tab (the last of the main screen's tabs), then its settings entry
        host.tap(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(4));
        host.tap(main.findViewById(R.id.iv_setting));
        Activity settings = host.next();
        assertTrue(settings instanceof SettingActivity);
        host.tap(settings.findViewById(R.id.ll_logout));
        Dialog confirm = host.dialog();
        assertEquals("确定要退出登录吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        host.tap(confirm.findViewById(R.id.tv_confirm));
        host.waitUntil(settings::isFinishing);
        assertTrue(main.isFinishing());
        assertFalse(backend.accounts.hasSession("13500000001"));
        assertNull(AppData.getInstance().getUser());
        assertNull(JPushInterface.alias);      // the push alias (the user's mobile) is removed
        assertEquals("", PrefsHelper.getInstance(host.app).prefs.getString("login_user", null));
        assertTrue(host.next() instanceof LoginActivity);
    }
}
