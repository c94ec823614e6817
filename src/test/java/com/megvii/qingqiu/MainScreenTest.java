/*
 * Signs Alice in with her password against the fake backend, then checks what the main screen sets
 * up: the IM connection, the push alias, the unread badges and the five tab fragments. Unread
 * counts are seeded before sign-in so the first fetch sees them. The tabs are tapped from last to
 * first. The circle tab's visit clears its unread count, and that is checked last.
 */
package com.megvii.qingqiu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import cn.jpush.android.api.JPushInterface;
import com.megvii.common.data.AppData;
import com.megvii.home.view.CommonWebFragment;
import com.megvii.home.view.HomeFragmentNew;
import com.megvii.home.view.circle.view.CircleHomeFragment;
import com.megvii.login.SignIn;
import com.megvii.message.view.MessageFragmentNew;
import com.megvii.personal.view.UserFragment;
import com.renvovan.rainbowchat.R;
import host.AppCase;

import org.junit.Before;
import org.junit.Test;

/** The main screen after sign-in: the IM login, the push alias, the unread badges and the five tabs. */
public class MainScreenTest extends AppCase {
    private Accounts.Account alice;

    @Before
    public void setUp() throws Exception {
        // the home tab asks for the location (its weather); the user has allowed it
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        alice = backend.accounts.addUser("13800000001", "secret1", "Alice");
    }

    @Test
    public void signedInUserGetsTabsBadgesChatAndPush() {
        // The assertions expect the counts of kinds 7 and 10 (2 + 1) to add up to the chat badge's
        // 3, and kind 1's 4 to show on the circle tab.
        backend.home.addUnread(alice.userId, 7, 2);
        backend.home.addUnread(alice.userId, 10, 1);
        backend.home.addUnread(alice.userId, 1, 4);
        MainActivityNew main = (MainActivityNew) SignIn.withPassword(host, "13800000001", "secret1");

        host.waitUntil(() -> backend.im.isOnline(AppData.getInstance().getUser().imUserId));
        assertEquals(alice.imUserId, AppData.getInstance().getUser().imUserId);
        host.waitUntil(() -> "13800000001".equals(JPushInterface.alias));
        // Besides setting the alias, sign-in must have sent a DELETE for this phone's alias to the
        // push service, as the backend's call log shows.
        assertTrue(backend.calls().contains("DELETE v3/aliases/13800000001"));
        host.waitUntil(() -> "3".equals(badge(main, 2)) && "4".equals(badge(main, 3)));

        Class<?>[] tabs = {HomeFragmentNew.class, CommonWebFragment.class, MessageFragmentNew.class,
                CircleHomeFragment.class, UserFragment.class};
        // Going from the last tab to the first switches away from a fragment that was already
        // created at each step, and ends on the home tab at index 0.
        for (int i = tabs.length - 1; i >= 0; i--) {
            host.pause();
            host.tap(tab(main, i));
            // Each fragment is found by its class's full name used as its tag, and it must be
            // visible with its view actually shown.
            Fragment shown = main.getSupportFragmentManager().findFragmentByTag(tabs[i].getName());
            assertTrue(tabs[i].getSimpleName(), shown.isVisible() && shown.getView().isShown());
        }
        // Switching tabs keeps all five fragments in the manager; none is removed.
        assertEquals(5, main.getSupportFragmentManager().getFragments().size());
        // the circle tab (3) marks its messages read
        host.waitUntil(() -> backend.home.unreadOf(alice.userId, 1) == 0 && badge(main, 3) == null);
        assertEquals("3", badge(main, 2));
    }

    /**
     * A tab is the menu RecyclerView's child at that index, so the index matches the tab position
     * only while every tab is laid out.
     */
    private static View tab(Activity main, int index) {
        return ((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(index);
    }

    /** The unread badge on a tab, null when hidden. */
    private static String badge(Activity main, int index) {
        TextView badge = tab(main, index).findViewById(R.id.tv_menu_badge);
        return badge.getVisibility() == View.VISIBLE ? badge.getText().toString() : null;
    }
}
