/*
 * Alice owns two server-made groups shared with Bob. She hands the first to Bob from the member
 * screen, quits it, and then dismisses the second. After each step the test checks the information
 * screen, the server's member list and the single message Bob's phone gets: type 47 for the
 * transfer, 50 for the quit and 49 for the dismissal. message reads such a body, asserts its group
 * id and type, and returns its text.
 */
package com.megvii.message.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import app.ui.dialog.CustomAlertDialog;
import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.megvii.message.R;
import com.renvovan.rainbowchat.logic.sns_group.GroupInfoActivity;
import com.renvovan.rainbowchat.logic.sns_group.GroupMemberActivity;

import java.util.List;

import org.junit.Test;

/** A group's owner hands it to another member and quits it (the other member is told of both); the owner of another dismisses it (the members are told). */
public class GroupOwnerTest extends GroupCase {

    @Test
    public void groupInfoTransferQuitAndDismiss() throws Exception {
        String gid = backend.chat.groups.add("爬山", alice.imUserId, bob.imUserId);
        String other = backend.chat.groups.add("读书会", alice.imUserId, bob.imUserId);
        ImPeer bobPhone = signInElsewhere(bob);
        signIn();
        GroupInfoActivity info = groupInfo(gid);
        host.tap(info.findViewById(R.id.groupchat_groupinfo_invite_transferBtn));
        GroupMemberActivity members = host.next(GroupMemberActivity.class);
        ListView rows = members.findViewById(R.id.groupchat_groupmember_list_listView);
        // The transfer picker lists only the other member, so row 0 is Bob.
        host.waitUntil(() -> rows.getChildCount() == 1);
        host.tap(rows.getChildAt(0));
        host.tap(members.getCustomeTitleBar().getRightGeneralButton());
        host.waitUntil(members::isFinishing);
        host.returnResult(info, members);
        // Once the result is returned, the screen names Bob as owner and the member buttons'
        // layout is shown, because Alice is no longer owner.
        assertEquals("Bob", ContactsTest.text(info, R.id.groupchat_groupinfo_ownerName_text));
        assertEquals(View.VISIBLE, info.findViewById(R.id.groupchat_groupinfo_memberBtns_ll).getVisibility());
        host.waitUntil(() -> bobPhone.received(47).size() == 1);
        assertEquals("\"Alice\"已将群主转让给\"Bob\"", message(bobPhone.received(47).get(0), gid));

        // no more the owner, Alice quits
        host.tap(info.findViewById(R.id.groupchat_groupinfo_invite_exitGroupBtn));
        // The positive button confirms leaving, after which the screen finishes and Bob is the
        // only member left.
        host.tap(((CustomAlertDialog) host.dialog()).controller.positiveButton);
        host.waitUntil(info::isFinishing);
        assertEquals(List.of(bob.imUserId), backend.chat.groups.members(gid));
        host.waitUntil(() -> bobPhone.received(50).size() == 1);
        assertEquals("\"Alice\"退出了群聊", message(bobPhone.received(50).get(0), gid));

        // the owner of the other dismisses it: Bob is told
        GroupInfoActivity otherInfo = groupInfo(other);
        host.tap(otherInfo.findViewById(R.id.groupchat_groupinfo_invite_dismissBtn));
        host.tap(((CustomAlertDialog) host.dialog()).controller.positiveButton);
        host.waitUntil(() -> bobPhone.received(49).size() == 1);
        host.waitUntil(otherInfo::isFinishing);
        // Dismissing leaves the server with no members for that group.
        assertEquals(List.of(), backend.chat.groups.members(other));
    }

    /** A group system message's text (MsgBody4Group), once checked to be of that group. */
    private static String message(String body, String gid) {
        JsonObject m = JsonParser.parseString(body).getAsJsonObject();
        assertEquals(gid, m.get("t").getAsString());
        // The transfer and quit messages checked above both carry type 90 and the group's id in t.
        assertEquals(90, m.get("ty").getAsInt());
        return m.get("m").getAsString();
    }
}
