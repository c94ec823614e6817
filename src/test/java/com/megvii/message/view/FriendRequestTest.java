/*
 * Alice finds Carol by name through the contacts search, opens her card and sends a friend request
 * whose reason defaults to 我是Alice. Carol's second device, signed in through signInElsewhere,
 * receives the request and sends back an acceptance. Alice's roster then shows Carol, a
 * notification announces the new friend, and Carol's device gets a further message naming Alice.
 * The private answer helper builds the acceptance body.
 */
package com.megvii.message.view;

import static com.megvii.message.view.ContactsTest.names;
import static com.megvii.message.view.ContactsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.megvii.message.R;
import com.megvii.qingqiu.MainActivityNew;
import host.ChatCase;

import java.util.List;

import org.junit.Test;

/** Friend requests: sent from a user's card and accepted on the other phone (OfflineFriendRequestTest: sent while offline). */
public class FriendRequestTest extends ChatCase {

    @Test
    public void requestFromACardIsAcceptedAndBothRostersShowIt() throws Exception {
        Accounts.Account carol = backend.accounts.addUser("13800000003", "secret3", "Carol");
        ImPeer carolPhone = signInElsewhere(carol);
        MainActivityNew main = signIn();
        messageTab(main);
        host.tap(main.findViewById(R.id.iv_contacts));
        Activity contacts = host.next(ContactsActivity.class);
        RecyclerView rows = contacts.findViewById(R.id.rv_contacts);
        // Waiting for Bob makes sure the roster has loaded, so the later wait for Carol sees a
        // real change.
        host.waitUntil(() -> names(rows).contains("Bob"));
        host.tap(contacts.findViewById(R.id.iv_right));
        host.tap(host.next(ContactAddActivity.class).findViewById(R.id.et_search));
        Activity search = host.next(SearchActivity.class);
        ((EditText) search.findViewById(R.id.et_search)).setText("Carol");
        RecyclerView found = search.findViewById(R.id.rv_list);
        host.waitUntil(() -> names(found).equals(List.of("Carol")));
        host.tap(found.getChildAt(0).findViewById(R.id.tv_add));
        Activity card = host.next(ContactsDetailActivity.class);
        // The add label is awaited because it is only meaningful once Carol's card has loaded and
        // shows she is not yet a friend.
        host.waitUntil(() -> "添加到通讯录".equals(text(card, R.id.tv_add)));
        host.tap(card.findViewById(R.id.tv_add));
        Activity apply = host.next(FriendAddApplyActivity.class);
        assertEquals("我是Alice", text(apply, R.id.tv_reason));
        // The top-right action sends the request and closes the apply screen at once.
        host.tap(apply.findViewById(R.id.tv_right));
        assertTrue(apply.isFinishing());

        // received(6) lists what Carol's device got under 6. Its one entry is the request, with
        // Alice's IM id in user_uid and the reason in ex1.
        host.waitUntil(() -> carolPhone.received(6).size() == 1);
        JsonObject request = JsonParser.parseString(carolPhone.received(6).get(0)).getAsJsonObject();
        assertEquals(alice.imUserId, request.get("user_uid").getAsString());
        assertEquals("我是Alice", request.get("ex1").getAsString());
        // Carol's device sends the acceptance under 8, with the body built by answer.
        carolPhone.send("0", 8, answer(carol, alice));
        host.waitUntil(() -> names(rows).contains("Carol"));
        NotificationManager notifications = host.app.getSystemService(NotificationManager.class);
        // Waits for the notification with id 3 to exist before reading its text.
        host.waitUntil(() -> shadowOf(notifications).getNotification(3) != null);
        assertEquals("Carol已和您成为好友", shadowOf(shadowOf(notifications).getNotification(3)).getContentText());
        // Carol's device then gets exactly one message under 10, whose user_uid is Alice's IM id.
        host.waitUntil(() -> carolPhone.received(10).size() == 1);
        assertEquals(alice.imUserId, JsonParser.parseString(carolPhone.received(10).get(0)).getAsJsonObject().get("user_uid").getAsString());
    }

    /** An acceptance or refusal (CMDBody4ProcessFriendRequest) of the asker's request by the user. */
    private static String answer(Accounts.Account user, Accounts.Account asker) {
        // Builds the JSON by plain string joining. For Carol answering Alice, localUserUid and
        // localUserNickName are Carol's IM id and nickname, and srcUserUid is Alice's IM id.
        return "{\"localUserUid\":\"" + user.imUserId + "\",\"localUserNickName\":\"" + user.nickname + "\",\"srcUserUid\":\"" + asker.imUserId + "\"}";
    }
}
