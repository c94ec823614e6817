/*
 * Bob and Carol write to Alice from their own signed-in phones while the message tab is shown. The
 * test follows the tab's rows, their unread counts, the tab badge and the system notification.
 * Rows are then changed through each row's long-press menu: one is pinned, one is marked read and
 * one is deleted, and opening the last one reads it. choose drives that menu by finding an item by
 * its text, and text reads one text view of a row.
 */
package com.megvii.message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.Accounts;
import backend.ImPeer;
import com.megvii.qingqiu.MainActivityNew;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingActivityNew;
import host.ChatCase;

import java.util.List;

import org.junit.Test;

/** The message tab's chats: a new message adds or moves its row and raises the unread counts; pin, mark read, delete, open. */
public class MessageTabTest extends ChatCase {

    @Test
    public void messagesAddAndMoveRowsThatArePinnedReadDeletedAndOpened() throws Exception {
        Accounts.Account carol = backend.accounts.addUser("13800000003", "secret3", "Carol");
        backend.chat.befriend(alice.imUserId, carol.imUserId);
        MainActivityNew main = signIn();
        // The tab is shown before the peers sign in, so every row below comes from a message that
        // arrives while it is open.
        ListView rows = messageTab(main);
        ImPeer bobPhone = signInElsewhere(bob);
        ImPeer carolPhone = signInElsewhere(carol);

        bobPhone.chat(alice.imUserId, 0, "午饭一起吗");
        host.waitUntil(() -> titles(rows).equals(List.of("Bob")));
        // The notification posted under id 7 has the sender in its title, and the sender plus the
        // text in its ticker.
        Notification note = shadowOf(host.app.getSystemService(NotificationManager.class)).getNotification(7);
        assertEquals("来自Bob的消息", shadowOf(note).getContentTitle());
        assertEquals("Bob：午饭一起吗", note.tickerText.toString());
        carolPhone.chat(alice.imUserId, 0, "会议改到三点");
        // Each new message moves its chat to the top: Carol's puts her first, then Bob's second
        // message puts him back above her.
        host.waitUntil(() -> titles(rows).equals(List.of("Carol", "Bob")));
        bobPhone.chat(alice.imUserId, 0, "在哪儿？");
        host.waitUntil(() -> titles(rows).equals(List.of("Bob", "Carol")));
        assertEquals("在哪儿？", text(rows, 0, R.id.main_alarms_list_item_msgView));
        // Bob's row counts his two messages, and the badge counts all three unread, Carol's
        // included.
        assertEquals("2", text(rows, 0, R.id.main_alarms_list_item_flagNumView));
        assertEquals("3", badge(main));

        // Carol's chat pinned: it stays on top when Bob writes again
        choose(rows, 1, "置顶聊天");
        assertEquals(List.of("Carol", "Bob"), titles(rows));
        assertEquals(View.VISIBLE, row(rows, 0).findViewById(R.id.main_alarms_list_item_alwayTopIconView).getVisibility());
        bobPhone.chat(alice.imUserId, 0, "我先走了");
        // Bob's count rises to 3 while his row stays second, under the pinned chat.
        host.waitUntil(() -> "3".equals(text(rows, 1, R.id.main_alarms_list_item_flagNumView)));
        assertEquals(List.of("Carol", "Bob"), titles(rows));

        choose(rows, 1, "设为已读");
        // Marking Bob's chat read hides its count, and the badge drops to Carol's single message.
        assertEquals(View.GONE, row(rows, 1).findViewById(R.id.main_alarms_list_item_flagNumView).getVisibility());
        assertEquals("1", badge(main));

        choose(rows, 1, host.app.getString(R.string.general_delete));
        // Deleting asks for confirmation, and the dialog's button1 confirms it.
        host.tap(host.dialog().findViewById(R.id.button1));
        assertEquals(List.of("Carol"), titles(rows));

        // opening a chat reads it
        host.pause();
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        assertTrue(host.next() instanceof FriendChattingActivityNew);
        assertEquals(View.GONE, row(rows, 0).findViewById(R.id.main_alarms_list_item_flagNumView).getVisibility());
        // With nothing unread left, the badge is hidden and the badge helper gives null.
        assertNull(badge(main));
    }

    /**
     * Reads the text of the view with this id in the row at this position, found through the row
     * helper.
     */
    static String text(ListView rows, int position, int id) {
        return ((TextView) row(rows, position).findViewById(id)).getText().toString();
    }

    /** Long-presses a row and picks an item of its menu. */
    private void choose(ListView rows, int position, String item) {
        // The long-click listener is called directly, with the row's position passed as both
        // position and id.
        rows.getOnItemLongClickListener().onItemLongClick(rows, row(rows, position), position, position);
        // The menu is the latest popup window, and each of its children is cast to a TextView
        // holding one item.
        ViewGroup menu = (ViewGroup) shadowOf(host.app).getLatestPopupWindow().getContentView();
        for (int i = 0; i < menu.getChildCount(); i++) {
            if (((TextView) menu.getChildAt(i)).getText().toString().equals(item)) {
                host.tap(menu.getChildAt(i));
                return;
            }
        }
        // Reached only when no child's text matches, so the test fails and names the missing item.
        throw new AssertionError("no menu item " + item);
    }
}
