package com.megvii.qingqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.ui.dialog2.MessageDialog;
import app.util.event.EventManager;
import backend.Accounts;
import cn.jpush.android.api.JPushInterface;
import com.megvii.login.SignIn;
import com.renvovan.rainbowchat.R;
import host.AppCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** The main screen's rules: the notification prompt, the chat badge's pushed count, the launcher badge. */
public class MainScreenRulesTest extends AppCase {
    private Accounts.Account alice;

    @Before
    public void setUp() throws Exception {
        // the home tab asks for the location (its weather); the user has allowed it
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        alice = backend.accounts.addUser("13800000001", "secret1", "Alice");
    }

    @Test
    public void notificationPromptOnceChatBadgePushedCountAndLauncherBadgeCleared() {
        shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        backend.home.addUnread(alice.userId, 7, 3);
        MainActivityNew main = (MainActivityNew) SignIn.withPassword(host, "13800000001", "secret1");
        TextView content = prompt().findViewById(R.id.tv_content);
        assertEquals("您已在系统中关闭系统推送消息，将无法接收到APP推送消息，是否开通？", content.getText().toString());
        host.tap(prompt().findViewById(R.id.tv_confirm));
        Intent settings = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(host.app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));

        // the chat badge: the count pushed over the bus when not smaller than the fetched one
        host.waitUntil(() -> "3".equals(badge(main, 2)));
        EventManager.getInstance().post("message_msg_count", 5);
        host.waitUntil(() -> "5".equals(badge(main, 2)));
        EventManager.getInstance().post("message_msg_count", 1);
        host.waitUntil(() -> "3".equals(badge(main, 2)));

        // back in the app, the launcher's badge is cleared
        JPushInterface.setBadgeNumber(host.app, 6);
        host.leaveAndReturn(main);
        assertEquals(0, JPushInterface.badgeNumber);

        ShadowDialog.reset();
        host.launch();
        assertTrue(host.next() instanceof MainActivityNew);
        assertNull("the prompt comes once only", prompt());
    }

    /** The notification prompt shown, null when none. */
    private static Dialog prompt() {
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof MessageDialog).findFirst().orElse(null);
    }

    private static View tab(Activity main, int index) {
        return ((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(index);
    }

    /** The unread badge on a tab, null when hidden. */
    private static String badge(Activity main, int index) {
        TextView badge = tab(main, index).findViewById(R.id.tv_menu_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }
}
