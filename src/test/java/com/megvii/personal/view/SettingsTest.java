/*
 * Drives the settings screen opened from the Me tab through three sections in one test, in order:
 * the notification icon, clearing the cache and the account-safety screen. Each section works on
 * the state the one before it left. A cached file and an event-bus subscriber are set up before
 * the tab opens, so the shown cache size and the clear event can be checked. Notifications are
 * switched off on the shadow NotificationManager and the screen is resumed, so the icon must be
 * read again on resume. The test ends with account deletion, which finishes the main activity and
 * starts login.
 */
package com.megvii.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.widget.ImageView;
import android.widget.TextView;

import app.util.event.EventManager;
import com.megvii.login.view.LoginActivity;
import com.megvii.login.view.ResetPasswordActivity;
import com.megvii.personal.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Me tab → 设置: the notification switch follows the system's setting, clear cache, and account
 * safety's entries (the password change is the SMS reset screen; 注销 signs out on this phone).
 */
public class SettingsTest extends MeTabCase {

    @Test
    public void notificationsCacheAndAccountSafety() throws Exception {
        // A 4096-byte file in the app's cache directory makes the shown size non-zero, so the
        // later "0B" shows that clearing emptied the cache.
        File cached = new File(host.app.getCacheDir(), "page.html");
        Files.write(cached.toPath(), new byte[4096]);
        List<Object> patrolCleared = new ArrayList<>();
        // Subscribed before the clear so the event that clearing posts is captured; exactly one
        // entry is expected afterwards.
        EventManager.getInstance().observe("clear_patrol_cache").subscribe(patrolCleared::add);
        openMeTab();
        Activity settings = open(main.findViewById(R.id.iv_setting));
        // Notifications start enabled here, so the "on" icon is expected before anything is
        // changed.
        assertEquals(R.mipmap.check_blue_on, shadowOf(((ImageView) settings.findViewById(R.id.iv_msg_notify)).getDrawable()).getCreatedFromResId());
        host.tap(settings.findViewById(R.id.iv_msg_notify));
        Intent system = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, system.getAction());
        assertEquals(host.app.getPackageName(), system.getStringExtra(Settings.EXTRA_APP_PACKAGE));
        // Turning notifications off does not redraw anything by itself; resuming the settings
        // activity makes it check again and show the other icon.
        shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        host.resume(settings);
        assertEquals(R.mipmap.check_blue_in, shadowOf(((ImageView) settings.findViewById(R.id.iv_msg_notify)).getDrawable()).getCreatedFromResId());

        assertFalse(text(settings, R.id.tv_cache).equals("0B"));
        host.tap(settings.findViewById(R.id.ll_clear_cache));
        assertEquals("确定要清除缓存", ((TextView) host.dialog().findViewById(R.id.tv_content)).getText().toString());
        host.tap(host.dialog().findViewById(R.id.tv_confirm));
        assertFalse(cached.exists());
        assertEquals("0B", text(settings, R.id.tv_cache));
        assertEquals(1, patrolCleared.size());

        Activity safety = open(settings.findViewById(R.id.ll_account_safety));
        Activity password = open(safety.findViewById(R.id.ll_modify_password));
        assertTrue(password instanceof ResetPasswordActivity);
        assertEquals("修改密码", text(password, R.id.tv_title));
        // The password screen is finished and the safety screen resumed by hand, so the next tap
        // reaches the safety screen's delete entry.
        password.finish();
        host.resume(safety);
        host.tap(safety.findViewById(R.id.ll_delete_account));
        assertEquals("确定要注销用户吗？", ((TextView) host.dialog().findViewById(R.id.tv_content)).getText().toString());
        host.tap(host.dialog().findViewById(R.id.tv_confirm));
        assertEquals("注销成功", ShadowToast.getTextOfLatestToast());
        // Confirming deletion finishes the main activity too, and the next started activity must
        // be the login screen.
        assertTrue(main.isFinishing());
        assertTrue(host.next() instanceof LoginActivity);
    }
}
