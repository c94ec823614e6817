/*
 * Opens a temporary chat with a user who is not a friend, and asks to become friends from there. A
 * contact card for a fresh account arrives from a friend, and tapping it opens the user's card,
 * which offers a temporary chat. A line typed there reaches that user's phone under 42 with
 * sender, receiver and text set. A reply built the same way shows under it in order. The chat's
 * add-friend button then leads to an apply screen whose submit reaches that user's phone under 6.
 */
package com.renvovan.rainbowchat.logic.chat_guest;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.Accounts;
import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.megvii.message.view.FriendAddApplyActivity;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.sns_friend.FriendInfoActivity;
import host.ChatCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** A temporary chat with a user who is not a friend, from his card; asked to be friends from there. */
public class TempChatTest extends ChatCase {

    @Test
    public void nonFriendsCardOpensATempChatBothWaysAndAsksToBeFriends() throws Exception {
        // A freshly added account, so it is on no one's contact list and the card offers a
        // temporary chat instead of a normal one.
        Accounts.Account dave = backend.accounts.addUser("13800000004", "secret4", "Dave");
        ImPeer bobPhone = signInElsewhere(bob);
        ImPeer davePhone = signInElsewhere(dave);
        Activity chat = chatWith(bobPhone);
        // A contact card, type 7, carrying only the user's id and nickname.
        bobPhone.chat(alice.imUserId, 7, "{\"uid\":\"" + dave.imUserId + "\",\"nickName\":\"Dave\"}");
        ListView messages = chat.findViewById(R.id.chatting_list_view_listView);
        // Two rows, with the card at row 1.
        host.waitUntil(() -> messages.getAdapter().getCount() == 2);
        host.tap(row(messages, 1).findViewById(R.id.chatting_list_item_contentLL));
        Activity card = host.next(FriendInfoActivity.class);

        host.tap(card.findViewById(R.id.sns_friend_info_form_temporay_chat_ex_btn));
        Activity temp = host.next(TempChattingActivity.class);
        ((EditText) temp.findViewById(R.id.et_content)).setText("你好，我是Alice");
        host.idle();        // the send button shows in place of "+"
        host.tap(temp.findViewById(R.id.btn_send));
        // The typed text must arrive under 42, not through the normal chat path.
        host.waitUntil(() -> davePhone.received(42).size() == 1);
        JsonObject body = JsonParser.parseString(davePhone.received(42).get(0)).getAsJsonObject();
        assertEquals(alice.imUserId, body.get("f").getAsString());
        assertEquals(dave.imUserId, body.get("t").getAsString());
        assertEquals("你好，我是Alice", body.get("m").getAsString());

        // The reply carries the same sender, receiver, type and text fields the app sent, plus a
        // nickname.
        JsonObject reply = new JsonObject();
        reply.addProperty("f", dave.imUserId);
        reply.addProperty("nickName", "Dave");
        reply.addProperty("t", alice.imUserId);
        reply.addProperty("ty", 0);
        reply.addProperty("m", "你好");
        // The reply is addressed to "0", while Alice appears only in the body's "t" field.
        davePhone.send("0", 42, reply.toString());
        ListView list = temp.findViewById(R.id.temp_chatting_list_view_listView);
        // The list must hold exactly the sent line followed by the reply, in that order.
        host.waitUntil(() -> texts(list).equals(List.of("你好，我是Alice", "你好")));

        host.tap(temp.findViewById(R.id.temp_chatting_list_view_hint_addFriendBtn));
        Activity apply = host.next(FriendAddApplyActivity.class);
        // tv_right submits the request; the wait below checks that it reached the other user's
        // phone.
        host.tap(apply.findViewById(com.megvii.message.R.id.tv_right));
        host.waitUntil(() -> davePhone.received(6).size() == 1);
    }

    /**
     * Collects the text of each row the adapter reports, in adapter order.
     */
    private static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // row looks up each row by index, and each row is expected to have a text view for the
            // message.
            texts.add(((TextView) row(list, i).findViewById(R.id.chatting_list_item_textView)).getText().toString());
        }
        return texts;
    }
}
