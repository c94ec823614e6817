package com.megvii.message.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.megvii.message.R;
import com.megvii.modcom.scan.ScanActivity;
import com.megvii.personal.view.MeTabCase;
import com.megvii.qingqiu.MainActivityNew;
import com.renvovan.rainbowchat.logic.chat_group.GroupChattingActivity;
import host.ChatCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** Group chats: one made with friends, listed, and its messages to and from every member. */
@Config(qualifiers = "h800dp")
public class GroupChatTest extends ChatCase {

    @Test
    public void createListAndChat() throws Exception {
        Accounts.Account carol = backend.accounts.addUser("13800000003", "secret3", "Carol");
        backend.chat.befriend(alice.imUserId, carol.imUserId);
        ImPeer bobPhone = signInElsewhere(bob);
        ImPeer carolPhone = signInElsewhere(carol);
        MainActivityNew main = signIn();
        Activity chat = createGroup(main, 0, 1);
        String gid = chat.getIntent().getStringExtra("__gid__");
        assertEquals(List.of(alice.imUserId, bob.imUserId, carol.imUserId), backend.chat.groups.members(gid));
        host.waitUntil(() -> bobPhone.received(45).size() == 1 && carolPhone.received(45).size() == 1);

        ((EditText) chat.findViewById(com.renvovan.rainbowchat.R.id.et_content)).setText("大家好");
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
        bobPhone.send("0", 44, reply.toString());
        ListView list = chat.findViewById(com.renvovan.rainbowchat.R.id.multi_chatting_list_view_listView);
        host.waitUntil(() -> texts(list).equals(List.of("你邀请\"Bob、Carol\"加入了群聊", "大家好", "你好")));
        host.waitUntil(() -> carolPhone.received(44).size() == 2);
        chat.finish();

        // the group in the contacts' group list
        host.tap(main.findViewById(R.id.iv_contacts));
        Activity contacts = host.next(ContactsActivity.class);
        RecyclerView rows = contacts.findViewById(R.id.rv_contacts);
        host.waitUntil(() -> rows.getChildCount() > 3);
        host.tap(rows.getChildAt(3));
        Activity groups = host.next(GroupListActivity.class);
        ListView groupRows = groups.findViewById(R.id.groupchat_groups_list_listView);
        host.waitUntil(() -> groupRows.getAdapter().getCount() == 1);
        host.pause();
        groupRows.performItemClick(shown(groupRows, 0), 0, 0);
        assertEquals(gid, host.next(GroupChattingActivity.class).getIntent().getStringExtra("__gid__"));
    }

    @Test
    public void settingsMembersInviteAndRename() throws Exception {
        Accounts.Account carol = backend.accounts.addUser("13800000003", "secret3", "Carol");
        Accounts.Account dave = backend.accounts.addUser("13800000004", "secret4", "Dave");
        backend.chat.befriend(alice.imUserId, carol.imUserId);
        backend.chat.befriend(alice.imUserId, dave.imUserId);
        ImPeer bobPhone = signInElsewhere(bob);
        ImPeer davePhone = signInElsewhere(dave);
        Activity chat = createGroup(signIn(), 0, 1);
        String gid = chat.getIntent().getStringExtra("__gid__");
        host.tap(chat.findViewById(R.id.iv_right));
        Activity settings = host.next(ChatGroupSettingActivity.class);
        RecyclerView members = settings.findViewById(R.id.rv_group_members);
        host.waitUntil(() -> ContactsTest.names(members).equals(List.of("Alice", "Bob", "Carol", "")));

        // Dave invited from the add cell: the friends already in the group can't be picked
        host.tap(members.getChildAt(3));
        Activity invite = host.next(ChatGroupAddActivity.class);
        RecyclerView friends = invite.findViewById(R.id.rv_contacts);
        host.waitUntil(() -> friends.getChildCount() == 3);
        host.tap(friends.getChildAt(0));
        host.tap(friends.getChildAt(2));
        host.tap(invite.findViewById(R.id.btn_finish));
        host.waitUntil(() -> davePhone.received(45).size() == 1);
        assertEquals(List.of(alice.imUserId, bob.imUserId, carol.imUserId, dave.imUserId), backend.chat.groups.members(gid));
        host.returnResult(settings, invite);
        host.waitUntil(() -> ContactsTest.names(members).equals(List.of("Alice", "Bob", "Carol", "Dave", "")));

        // renamed: the members are told
        host.tap(settings.findViewById(R.id.ll_group_name));
        Activity rename = host.next(ChatUpdateGroupNameActivity.class);
        ((EditText) rename.findViewById(R.id.et_name)).setText("周末爬山");
        host.tap(rename.findViewById(R.id.btn_finish));
        host.waitUntil(() -> bobPhone.received(46).size() == 1 && davePhone.received(46).size() == 1);
        assertEquals("周末爬山", JsonParser.parseString(bobPhone.received(46).get(0)).getAsJsonObject().get("nnewGroupName").getAsString());
        host.returnResult(settings, rename);
        assertEquals("周末爬山", ContactsTest.text(settings, R.id.tv_group_name));

        host.tap(settings.findViewById(R.id.ll_look_all));
        Activity all = host.next(ChatGroupMemberActivity.class);
        RecyclerView allMembers = all.findViewById(R.id.rv_group_members);
        host.waitUntil(() -> ContactsTest.names(allMembers).equals(List.of("Alice", "Bob", "Carol", "Dave", "")));
        assertEquals("周末爬山(4)", ContactsTest.text(all, R.id.tv_title));
    }

    @Test
    public void groupCodeScannedToJoinAndShown() throws Exception {
        Accounts.Account carol = backend.accounts.addUser("13800000003", "secret3", "Carol");
        backend.chat.groups.add("爬山", alice.imUserId, bob.imUserId);
        String gid = backend.chat.groups.add("园区群", bob.imUserId, carol.imUserId);
        MainActivityNew main = signIn();

        // Alice scans the code of Bob's group, as his phone shows it: she joins, and sees Bob's card
        String code = "{\"invite_uid\":\"" + bob.imUserId + "\",\"invite_nickname\":\"Bob\",\"invite_to_gid\":\"" + gid
                + "\",\"g_name\":\"园区群\",\"contentType\":\"5\"}";
        host.tap(main.findViewById(R.id.iv_scan));
        host.allowPermissions();
        ComponentName scanner = new ComponentName(host.app, ScanActivity.class);
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null
                && scanner.equals(shadowOf(host.app).peekNextStartedActivity().getComponent()));
        host.start(shadowOf(host.app).getNextStartedActivity().putExtra("code", code));
        assertEquals(bob.imUserId, host.next(ContactsDetailActivity.class).getIntent().getStringExtra("imUserId"));
        assertEquals(List.of(bob.imUserId, carol.imUserId, alice.imUserId), backend.chat.groups.members(gid));

        // both groups listed (the one she was in since sign-in, the one she joined); its code
        messageTab(main);
        host.tap(main.findViewById(R.id.iv_contacts));
        Activity contacts = host.next(ContactsActivity.class);
        RecyclerView rows = contacts.findViewById(R.id.rv_contacts);
        host.waitUntil(() -> rows.getChildCount() > 3);
        host.tap(rows.getChildAt(3));
        ListView groupRows = host.next(GroupListActivity.class).findViewById(R.id.groupchat_groups_list_listView);
        host.waitUntil(() -> groupRows.getAdapter().getCount() == 2);
        host.pause();
        groupRows.performItemClick(shown(groupRows, 0), 0, 0);
        Activity chat = host.next(GroupChattingActivity.class);
        host.tap(chat.findViewById(R.id.iv_right));
        host.tap(host.next(ChatGroupSettingActivity.class).findViewById(R.id.ll_group_qrcode));
        ImageView qr = host.next(GroupQrcodeActivity.class).findViewById(R.id.iv_qrcode);
        host.waitUntil(() -> qr.getDrawable() != null);
        JsonObject shown = JsonParser.parseString(MeTabCase.qr(qr)).getAsJsonObject();
        assertEquals(alice.imUserId, shown.get("invite_uid").getAsString());
        assertEquals(gid, shown.get("invite_to_gid").getAsString());
        assertEquals("园区群", shown.get("g_name").getAsString());
        assertEquals("5", shown.get("contentType").getAsString());
    }

    /** From the message tab's "+" popup, Alice makes a group of the friends at these rows; its chat screen. */
    Activity createGroup(MainActivityNew main, int... rows) {
        messageTab(main);
        host.tap(main.findViewById(R.id.iv_add));
        host.tap(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.ll_send_chat));
        Activity add = host.next(ChatGroupAddActivity.class);
        RecyclerView friends = add.findViewById(R.id.rv_contacts);
        host.waitUntil(() -> friends.getChildCount() > 0);
        for (int row : rows) {
            host.tap(friends.getChildAt(row));
        }
        host.tap(add.findViewById(R.id.btn_finish));
        return host.next(GroupChattingActivity.class);
    }

    static List<String> texts(ListView list) {
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(com.renvovan.rainbowchat.R.id.chatting_list_item_textView)).getText().toString());
        }
        return texts;
    }
}
