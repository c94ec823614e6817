/*
 * Alice makes a group with two friends from the message tab and checks the server's member list
 * and one type-45 message on each invited phone. She then sends a text, which reaches both phones
 * as type-44 messages, and gets Bob's reply back through the same type. Finally she reopens the
 * same group from the contacts' group list. The peers' inboxes and the screens change on other
 * threads, so each check on them polls with host.waitUntil instead of reading once.
 */
package com.megvii.message.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.megvii.message.R;
import com.megvii.qingqiu.MainActivityNew;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingActivity;

import java.util.List;

import org.junit.Test;

/** Group chats: one made with friends, listed, and its messages to and from every member. */
public class GroupChatTest extends GroupCase {

    @Test
    public void createListAndChat() throws Exception {
        // Carol is made Alice's friend before sign-in so the group picker shows the two rows, 0
        // and 1, that are picked below.
        Accounts.Account carol = backend.accounts.addUser("13800000003", "secret3", "Carol");
        backend.chat.befriend(alice.imUserId, carol.imUserId);
        ImPeer bobPhone = signInElsewhere(bob);
        ImPeer carolPhone = signInElsewhere(carol);
        MainActivityNew main = signIn();
        Activity chat = createGroup(main, 0, 1);
        // The chat screen's intent carries the new group's id, which every later check on the
        // server and the peers compares against.
        String gid = chat.getIntent().getStringExtra("__gid__");
        assertEquals(List.of(alice.imUserId, bob.imUserId, carol.imUserId), backend.chat.groups.members(gid));
        // Each invited phone must hold exactly one type-45 message before the chat goes on, so
        // later counts of received messages start from a known state.
        host.waitUntil(() -> bobPhone.received(45).size() == 1 && carolPhone.received(45).size() == 1);

        ((EditText) chat.findViewById(com.renvovan.rainbowchat.R.id.et_content)).setText("大家好");
        host.idle();        // the send button shows in place of "+"
        host.tap(chat.findViewById(com.renvovan.rainbowchat.R.id.btn_send));
        host.waitUntil(() -> bobPhone.received(44).size() == 1 && carolPhone.received(44).size() == 1);
        JsonObject body = JsonParser.parseString(carolPhone.received(44).get(0)).getAsJsonObject();
        assertEquals(gid, body.get("t").getAsString());
        assertEquals("大家好", body.get("m").getAsString());

        JsonObject reply = new JsonObject();
        reply.addProperty("f", bob.imUserId);
        reply.addProperty("nickName", "Bob");
        reply.addProperty("t", gid);
        reply.addProperty("ty", 0);
        reply.addProperty("m", "你好");
        // Bob's phone sends the reply with the same body shape Alice's phone sent, with his id as
        // sender and the group id as target.
        bobPhone.send("0", 44, reply.toString());
        ListView list = chat.findViewById(com.renvovan.rainbowchat.R.id.multi_chatting_list_view_listView);
        // Three rows, in this order: the invitation line the app adds itself, Alice's text, then
        // Bob's reply.
        host.waitUntil(() -> texts(list).equals(List.of("你邀请\"Bob、Carol\"加入了群聊", "大家好", "你好")));
        // Carol gets Bob's reply too, as her second type-44 message after Alice's text.
        host.waitUntil(() -> carolPhone.received(44).size() == 2);
        chat.finish();

        // the group in the contacts' group list
        host.tap(main.findViewById(R.id.iv_contacts));
        Activity contacts = host.next(ContactsActivity.class);
        RecyclerView rows = contacts.findViewById(R.id.rv_contacts);
        // Row 3 of the contacts list opens the group list, so the wait makes sure more than three
        // rows are laid out before it is tapped.
        host.waitUntil(() -> rows.getChildCount() > 3);
        host.tap(rows.getChildAt(3));
        Activity groups = host.next(GroupListActivity.class);
        ListView groupRows = groups.findViewById(R.id.groupchat_groups_list_listView);
        host.waitUntil(() -> groupRows.getAdapter().getCount() == 1);
        host.pause();
        groupRows.performItemClick(shown(groupRows, 0), 0, 0);
        assertEquals(gid, host.next(GroupChattingActivity.class).getIntent().getStringExtra("__gid__"));
    }
}
