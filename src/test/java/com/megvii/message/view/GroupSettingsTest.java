/*
 * Alice makes a group with Bob and Carol, opens its settings, invites Dave from the add cell at
 * the end of the member grid, renames the group and opens the full member list. The grid's add
 * cell shows an empty name, so each expected name list ends with an empty string. The peers'
 * phones show who is told of what. Dave gets a type-45 message but no type-50 notice of his own
 * joining, while Bob gets that notice. Both get a type-46 message carrying the new name.
 */
package com.megvii.message.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Accounts;
import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.megvii.message.R;

import java.util.List;

import org.junit.Test;

/** A group's settings: its members, a friend invited (the other members are told), the group renamed (the members are told), all its members. */
public class GroupSettingsTest extends GroupCase {

    @Test
    public void settingsMembersInviteAndRename() throws Exception {
        Accounts.Account carol = backend.accounts.addUser("13800000003", "secret3", "Carol");
        Accounts.Account dave = backend.accounts.addUser("13800000004", "secret4", "Dave");
        backend.chat.befriend(alice.imUserId, carol.imUserId);
        backend.chat.befriend(alice.imUserId, dave.imUserId);
        ImPeer bobPhone = signInElsewhere(bob);
        ImPeer davePhone = signInElsewhere(dave);
        // Friend rows 0 and 1 become Bob and Carol, as the name list checked below shows.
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
        // The wait includes row 0's dimmed check mark, so the list has marked the current members
        // before the taps below.
        host.waitUntil(() -> friends.getChildCount() == 3 && friends.getChildAt(0).findViewById(R.id.iv_check).getAlpha() < 1);
        // Row 0 is tapped although it is dimmed, and only Dave from row 2 joins, as the members
        // asserted below show.
        host.tap(friends.getChildAt(0));
        host.tap(friends.getChildAt(2));
        host.tap(invite.findViewById(R.id.btn_finish));
        host.waitUntil(() -> davePhone.received(45).size() == 1 && bobPhone.received(50).size() == 1);
        JsonObject told = JsonParser.parseString(bobPhone.received(50).get(0)).getAsJsonObject();
        assertEquals(gid, told.get("t").getAsString());
        assertEquals("\"Alice\"邀请\"Dave\"加入了群聊", told.get("m").getAsString());
        // Dave gets none of the type-50 notices sent to the members already in the group.
        assertEquals(List.of(), davePhone.received(50));
        assertEquals(List.of(alice.imUserId, bob.imUserId, carol.imUserId, dave.imUserId), backend.chat.groups.members(gid));
        host.waitUntil(invite::isFinishing);
        // The invite screen's result is passed back directly, after which the grid lists Dave.
        host.returnResult(settings, invite);
        host.waitUntil(() -> ContactsTest.names(members).equals(List.of("Alice", "Bob", "Carol", "Dave", "")));

        // renamed: the members are told
        host.tap(settings.findViewById(R.id.ll_group_name));
        Activity rename = host.next(ChatUpdateGroupNameActivity.class);
        ((EditText) rename.findViewById(R.id.et_name)).setText("周末爬山");
        host.tap(rename.findViewById(R.id.btn_finish));
        host.waitUntil(() -> bobPhone.received(46).size() == 1 && davePhone.received(46).size() == 1);
        // The type-46 body carries the new name in its nnewGroupName field.
        assertEquals("周末爬山", JsonParser.parseString(bobPhone.received(46).get(0)).getAsJsonObject().get("nnewGroupName").getAsString());
        host.waitUntil(rename::isFinishing);
        host.returnResult(settings, rename);
        assertEquals("周末爬山", ContactsTest.text(settings, R.id.tv_group_name));

        host.tap(settings.findViewById(R.id.ll_look_all));
        Activity all = host.next(ChatGroupMemberActivity.class);
        RecyclerView allMembers = all.findViewById(R.id.rv_group_members);
        host.waitUntil(() -> ContactsTest.names(allMembers).equals(List.of("Alice", "Bob", "Carol", "Dave", "")));
        // The title joins the new name with the member count, which is four here, so the add cell
        // is not counted.
        assertEquals("周末爬山(4)", ContactsTest.text(all, R.id.tv_title));
    }
}
