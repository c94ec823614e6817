package com.megvii.common.jpush;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import cn.jpush.android.api.JPushInterface;
import com.megvii.guide.LaunchActivity;
import com.megvii.home.view.CommonWebActivity;
import com.megvii.home.view.devicecheck.view.TaskListActivity;
import com.megvii.home.view.patrol.view.PatrolTaskListActivity;
import com.megvii.login.SignIn;
import com.megvii.message.view.MessageFragmentNew;
import com.megvii.message.view.NotificationListActivity;
import com.megvii.qingqiu.MainActivityNew;
import com.renvovan.rainbowchat.R;
import host.AppCase;

import org.junit.Test;

/**
 * Push notifications as the push service delivers them to the app's receiver: one arriving is
 * shown and the unread counts are fetched again; one tapped opens the screen its jump names.
 */
public class PushTest extends AppCase {

    @Test
    public void notificationsArriveAndOpenTheirScreens() {
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        backend.accounts.addUser("13800000006", "Pass1234", "Qian");
        MainActivityNew main = (MainActivityNew) SignIn.withPassword(host, "13800000006", "Pass1234");
        host.waitUntil(() -> "13800000006".equals(JPushInterface.alias));

        // a notice is published: its notification comes, and the message tab counts it
        backend.notices.publish("停电通知", "周六停电", "0", "");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"jump-type\":3,\"jump-url\":\"page/tzgg\"}");
        host.waitUntil(() -> "1".equals(badge(main)));

        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"jump-type\":3,\"jump-url\":\"page/tzgg\"}");
        assertTrue(host.next() instanceof NotificationListActivity);
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"jump-type\":1,\"jump-url\":\"https://park.example/a\",\"title\":\"公告\"}");
        Intent web = opened(CommonWebActivity.class);
        assertEquals("https://park.example/a", web.getStringExtra("url"));
        assertEquals("公告", web.getStringExtra("title"));
        // task lists: inspection (type 0) and alarm orders (1), patrols
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"jump-type\":3,\"jump-url\":\"page/xjgd\"}");
        assertEquals(0, opened(TaskListActivity.class).getIntExtra("type", -1));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"jump-type\":3,\"jump-url\":\"page/bjgd\"}");
        assertEquals(1, opened(TaskListActivity.class).getIntExtra("type", -1));
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"jump-type\":3,\"jump-url\":\"page/xggd\"}");
        assertEquals(0, opened(PatrolTaskListActivity.class).getIntExtra("type", -1));
        // a visitor's notification shows the message tab; one without a jump opens the app
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"jump-type\":2,\"jump-url\":\"/visitor/records\"}");
        main.onNewIntent(opened(MainActivityNew.class));
        host.idle();
        assertTrue(main.getSupportFragmentManager().findFragmentByTag(MessageFragmentNew.class.getName()).isVisible());
        push(JPushInterface.ACTION_NOTIFICATION_OPENED, null);
        opened(LaunchActivity.class);
    }

    /** The push service's broadcast to the app's receiver, with the notification's extras. */
    private void push(String action, String extras) {
        host.app.sendBroadcast(new Intent(action).setPackage(host.app.getPackageName()).putExtra(JPushInterface.EXTRA_EXTRA, extras));
        host.idle();
    }

    private Intent opened(Class<?> screen) {
        Intent intent = shadowOf(host.app).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The unread badge on the message tab, null when hidden. */
    private static String badge(MainActivityNew main) {
        TextView badge = ((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(2).findViewById(R.id.tv_menu_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }
}
