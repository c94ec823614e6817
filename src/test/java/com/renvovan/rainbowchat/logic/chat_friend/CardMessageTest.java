/*
 * Alice, in a chat with Bob's phone signed in elsewhere, sends Carol's contact card with a note.
 * Bob's phone must receive two messages: first the card, whose body holds Carol's id and nickname
 * as JSON, then the note. Carol is made Alice's friend beforehand so the chooser lists her. Bob
 * then sends a card of Dave, who is no friend of Alice. That card must appear as a chat row and
 * open Dave's friend page when tapped.
 */
package com.renvovan.rainbowchat.logic.chat_friend;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.UserChooseActivity;
import com.renvovan.rainbowchat.logic.sns_friend.FriendInfoActivity;
import com.selsatec.android.DataLoadableActivity;
import host.ChatCase;

import org.junit.Test;

/** A contact card in a chat: a friend picked and sent with a note; a received card opens that user's page. */
public class CardMessageTest extends ChatCase {

    @Test
    public void friendsCardIsSentWithANoteAndAReceivedCardOpensTheUser() throws Exception {
        Accounts.Account carol = backend.accounts.addUser("13800000003", "secret3", "Carol");
        Accounts.Account dave = backend.accounts.addUser("13800000004", "secret4", "Dave");
        backend.chat.befriend(alice.imUserId, carol.imUserId);
        ImPeer bobPhone = signInElsewhere(bob);
        Activity chat = chatWith(bobPhone);

        // Entry 4 of the chat's more panel is expected to open the user chooser.
        Activity chooser = more(chat, 4);
        assertEquals(UserChooseActivity.class, chooser.getClass());
        RecyclerView friends = chooser.findViewById(R.id.user_choose_list_listView);
        host.waitUntil(() -> friends.getChildCount() == 1);      // Alice's friends but Bob
        assertEquals("Carol", ((TextView) friends.getChildAt(0).findViewById(R.id.user_choose_list_item_nameView)).getText().toString());
        host.tap(friends.getChildAt(0).findViewById(R.id.user_choose_list_item_contentLL));
        // The chosen friend is confirmed with the title bar's right button, and returnResult hands
        // the chooser's result back to the chat, which then shows the note dialog.
        host.tap(((DataLoadableActivity) chooser).getCustomeTitleBar().getRightGeneralButton());
        host.returnResult(chat, chooser);
        ((EditText) host.dialog().findViewById(R.id.chatting_send_contact_confirm_form_toSayEdit)).setText("新同事");
        host.tap(host.dialog().findViewById(R.id.button1));
        host.waitUntil(() -> bobPhone.received(3).size() == 2);
        JsonObject card = JsonParser.parseString(bobPhone.received(3).get(0)).getAsJsonObject();
        assertEquals(7, card.get("ty").getAsInt());
        // The card's m field is itself a JSON string, so it is parsed a second time to reach uid
        // and nickName.
        JsonObject contact = JsonParser.parseString(card.get("m").getAsString()).getAsJsonObject();
        assertEquals(carol.imUserId, contact.get("uid").getAsString());
        assertEquals("Carol", contact.get("nickName").getAsString());
        assertEquals("新同事", JsonParser.parseString(bobPhone.received(3).get(1)).getAsJsonObject().get("m").getAsString());

        // Bob's card of Dave opens Dave's page
        bobPhone.chat(alice.imUserId, 7, "{\"uid\":\"" + dave.imUserId + "\",\"nickName\":\"Dave\"}");
        ListView messages = chat.findViewById(R.id.chatting_list_view_listView);
        // With four rows, Dave's card is the last one, at index 3.
        host.waitUntil(() -> messages.getAdapter().getCount() == 4);
        assertEquals("Dave", ((TextView) row(messages, 3).findViewById(R.id.chatting_list_item_textView)).getText().toString());
        host.tap(row(messages, 3).findViewById(R.id.chatting_list_item_contentLL));
        // The friend page is started after the tap is handled, so the test waits until an activity
        // has been started before taking it.
        host.waitUntil(() -> org.robolectric.Shadows.shadowOf(host.app).peekNextStartedActivity() != null);
        Activity page = host.next();
        assertEquals(FriendInfoActivity.class, page.getClass());
        assertEquals("Dave", ((TextView) page.findViewById(R.id.sns_friend_info_form_nickNameView)).getText().toString());
    }
}
