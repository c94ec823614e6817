/*
 * Dave and Erin, signed in on their own phones, each send Alice a friend request before she signs
 * in, and ask waits until the server has taken each one. After sign-in the message tab has a
 * single row for the requests. The new-friends screen accepts Dave's request, after which Dave's
 * phone gets a type-10 message and he is among Alice's friends. Erin's request is refused through
 * the chat module's request list and processing screen, and her phone gets a type-7 message naming
 * Alice.
 */
package com.megvii.message.view;

import static com.megvii.message.view.ContactsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import backend.ImPeer;
import com.google.gson.JsonParser;
import com.megvii.message.R;
import com.megvii.qingqiu.MainActivityNew;
import com.renvovan.rainbowchat.logic.sns_friend.FriendReqProcessActivity;
import com.renvovan.rainbowchat.logic.sns_friend.VerificationsActivity;
import host.ChatCase;

import java.util.List;

import org.junit.Test;

/** Friend requests sent while the user was offline: they arrive at sign-in, one accepted, one refused (a class of its own: the app keeps its signed-in user in a static). */
public class OfflineFriendRequestTest extends ChatCase {

    @Test
    public void requestsSentWhileOfflineArriveAtSignInAndAreAcceptedOrRefused() throws Exception {
        Accounts.Account dave = backend.accounts.addUser("13800000004", "secret4", "Dave");
        Accounts.Account erin = backend.accounts.addUser("13800000005", "secret5", "Erin");
        ImPeer davePhone = signInElsewhere(dave);
        ImPeer erinPhone = signInElsewhere(erin);
        ask(davePhone, dave);
        ask(erinPhone, erin);
        MainActivityNew main = signIn();
        ListView tab = messageTab(main);
        // Both requests share one row on the tab, so the count is 1, not 2.
        host.waitUntil(() -> tab.getAdapter().getCount() == 1);

        // the tab's new-friends row opens the requests
        host.pause();
        tab.performItemClick(tab.getChildAt(0), 0, 0);
        Activity newFriends = host.next(NewFriendsActivity.class);
        RecyclerView requests = newFriends.findViewById(R.id.rv_contacts);
        host.waitUntil(() -> requests.getChildCount() == 2);
        // The two requests may be listed in either order, so Dave's row is picked by its name.
        View daveRow = requests.getChildAt("Dave".equals(text(requests.getChildAt(0), R.id.tv_username)) ? 0 : 1);
        assertEquals("我是Dave", text(daveRow, R.id.tv_reason));
        host.tap(daveRow.findViewById(R.id.tv_status));
        host.waitUntil(() -> davePhone.received(10).size() == 1);
        // The accepted request leaves the list, so only Erin's row remains.
        host.waitUntil(() -> requests.getChildCount() == 1);
        assertTrue(backend.chat.friendsOf(alice.imUserId).contains(dave.imUserId));

        // the chat module's list of requests (nothing in the app opens it): Erin's refused
        Activity verifications = host.start(new Intent(host.app, VerificationsActivity.class));
        ListView list = verifications.findViewById(com.renvovan.rainbowchat.R.id.main_verification_reminders_list_listView);
        // Only Erin's request is still pending here, so this list holds one item.
        host.waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(list.getChildAt(0), 0, 0);
        Activity process = host.next(FriendReqProcessActivity.class);
        host.tap(process.findViewById(com.renvovan.rainbowchat.R.id.sns_friend_request_process_form_rejectBtn));
        host.waitUntil(() -> erinPhone.received(7).size() == 1);
        assertEquals(alice.imUserId, JsonParser.parseString(erinPhone.received(7).get(0)).getAsJsonObject().get("user_uid").getAsString());
        // Bob was Alice's friend before this test, and comparing a copied list also checks the
        // order: Bob, then Dave, without Erin.
        assertEquals(List.of(bob.imUserId, dave.imUserId), List.copyOf(backend.chat.friendsOf(alice.imUserId)));
    }

    /** A user asks Alice to be friends from his phone; the server's receipt has come. */
    private void ask(ImPeer phone, Accounts.Account user) throws Exception {
        // The request goes out as a type-5 message whose body names the asker and Alice and adds a
        // greeting built from the asker's nickname; send's return value is what delivered is
        // polled with.
        String fp = phone.send("0", 5, "{\"localUserUid\":\"" + user.imUserId + "\",\"friendUserUid\":\"" + alice.imUserId + "\",\"desc\":\"我是" + user.nickname + "\"}");
        // Polls every 20 ms until the server's receipt arrives, so both requests are on the server
        // before Alice signs in; the loop has no time limit.
        while (!phone.delivered(fp)) {
            Thread.sleep(20);
        }
    }
}
