/*
 * Before sign-in, the server publishes eleven plain notices and one linked notice and sends one
 * visitor message to the user, so the tab opens with counts of 12 and 1 and a badge of 13. The
 * test reads the notices, loads their second page and opens the linked one. It then opens the
 * visitor row, and after each return to the main screen it checks that the row's count and the
 * badge fall. The helpers find a laid-out session row by title, and they read a text view as null
 * while it is hidden, which is how hidden counts and the hidden badge are checked.
 */
package com.megvii.message.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import com.megvii.home.view.CommonWebActivity;
import com.megvii.login.SignIn;
import com.megvii.message.R;
import host.AppCase;

import org.junit.Before;
import org.junit.Test;

/**
 * The message tab's rows of notices and visitor messages with their unread counts: the notices'
 * pages, a notice's web page, the visitor records page; what is read no longer counts.
 */
public class NoticesTest extends AppCase {
    private Accounts.Account user;

    @Before
    public void setUp() throws Exception {
        shadowOf(host.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        user = backend.accounts.addUser("13800000005", "Pass1234", "Zhao");
        // Eleven notices with no link, numbered 1 to 11; the linked one below brings the total to
        // 12.
        for (int i = 1; i <= 11; i++) {
            backend.notices.publish("通知" + i, "内容" + i, "0", "");
        }
        // This notice is published last and has a link, and it comes first on the notices page.
        backend.notices.publish("停水通知", "明日停水", "1", "https://park.example/notice/12");
        // The visitor message carries a path, which later becomes the visitor page's address.
        backend.notices.send(user.userId, 10, "访客张三已到达", "/visitor/records");
    }

    @Test
    public void noticesAndVisitorsFromTheMessageTab() {
        Activity main = SignIn.withPassword(host, "13800000005", "Pass1234");
        host.pause();
        // Child 2 of the bottom menu opens the message tab, and the same child holds the badge
        // read by badge.
        host.tap(((RecyclerView) main.findViewById(com.renvovan.rainbowchat.R.id.rv_menu)).getChildAt(2));
        ListView sessions = main.findViewById(R.id.main_alarms_list_listView);
        host.waitUntil(() -> row(sessions, "公告通知") != null && row(sessions, "访客通知") != null);
        // each notice published is unread for the park's user
        assertEquals("12", text(row(sessions, "公告通知"), R.id.main_alarms_list_item_flagNumView));
        assertEquals("1", text(row(sessions, "访客通知"), R.id.main_alarms_list_item_flagNumView));
        assertEquals("访客张三已到达", text(row(sessions, "访客通知"), R.id.main_alarms_list_item_msgView));
        // The badge is the sum of both rows: 12 notices plus 1 visitor message gives 13.
        assertEquals("13", badge(main));

        tapRow(sessions, "公告通知");
        NotificationListActivity notices = (NotificationListActivity) host.next();
        RecyclerView list = notices.findViewById(R.id.rv_list);
        // The first page holds 10 of the 12 notices.
        host.waitUntil(() -> list.getAdapter().getItemCount() == 10);
        assertEquals("停水通知", ((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        // reading the notices marks them read; a pull up brings the next page
        host.waitUntil(() -> backend.home.unreadOf(user.userId, 7) == 0);
        // autoLoadMore fetches the next page, which adds the last 2 notices for 12 in all.
        notices.smartRefreshLayout.autoLoadMore();
        host.waitUntil(() -> list.getAdapter().getItemCount() == 12);
        // a notice with a link opens its page
        host.tap(list.getChildAt(0));
        // The web page's intent is taken from the queue instead of being run, so its target and
        // url extra can be checked.
        Intent web = shadowOf(host.app).getNextStartedActivity();
        assertEquals(CommonWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://park.example/notice/12", web.getStringExtra("url"));
        notices.finish();
        host.resume(main);
        // After the resume, the notice count is hidden and the badge falls to the single visitor
        // message.
        host.waitUntil(() -> "1".equals(badge(main)) && text(row(sessions, "公告通知"), R.id.main_alarms_list_item_flagNumView) == null);

        // the visitor row opens the visitor records page, and its messages are read
        tapRow(sessions, "访客通知");
        web = shadowOf(host.app).getNextStartedActivity();
        // The address is the backend's h5 base plus the visitor message's path without its leading
        // slash: "/visitor/records" becomes base + "visitor/records".
        assertEquals(backend.url("h5") + "visitor/records", web.getStringExtra("url"));
        host.waitUntil(() -> backend.home.unreadOf(user.userId, 10) == 0);
        host.resume(main);
        host.waitUntil(() -> badge(main) == null && text(row(sessions, "访客通知"), R.id.main_alarms_list_item_flagNumView) == null);
    }

    /** The unread badge on the message tab, null when hidden. */
    private static String badge(Activity main) {
        // Child 2 of the menu is the message tab's item, the same one tapped to open the tab.
        View tab = ((RecyclerView) main.findViewById(com.renvovan.rainbowchat.R.id.rv_menu)).getChildAt(2);
        return text(tab, com.renvovan.rainbowchat.R.id.tv_menu_badge);
    }

    /**
     * Only rows that are laid out are searched, and it returns null when no row has this title,
     * which the wait after opening the tab relies on.
     */
    private static View row(ListView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (title.equals(text(list.getChildAt(i), R.id.main_alarms_list_item_titleView))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private void tapRow(ListView list, String title) {
        View row = row(list, title);
        // The position and id come from the row's view, so the click reports the row's actual
        // adapter position, and host.idle runs afterwards.
        int position = list.getPositionForView(row);
        list.performItemClick(row, position, list.getItemIdAtPosition(position));
        host.idle();
    }

    private static String text(View view, int id) {
        TextView text = view.findViewById(id);
        // A hidden text view reads as null, so a hidden count or badge equals null in the checks
        // above.
        return text.getVisibility() == View.VISIBLE ? text.getText().toString() : null;
    }
}
