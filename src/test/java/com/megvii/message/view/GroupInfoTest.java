/*
 * Alice works on a three-member group made on the server side. Through its information screen she
 * sets her nickname in the group, removes Carol from the member screen, and posts a notice through
 * two dialogs. Carol's phone and the server's member list confirm the removal, and Bob's phone
 * receives the notice as a type-44 message.
 */
package com.megvii.message.view;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.ListView;

import app.ui.dialog.CustomAlertDialog;
import backend.Accounts;
import backend.ImPeer;
import com.google.gson.JsonParser;
import com.megvii.message.R;
import com.renvovan.rainbowchat.logic.sns_group.GroupInfoActivity;
import com.renvovan.rainbowchat.logic.sns_group.GroupMemberActivity;

import java.util.List;

import org.junit.Test;

/** A group's information screen: my nickname in the group, a member removed by the owner (who is told), the notice sent to all. */
public class GroupInfoTest extends GroupCase {

    @Test
    public void groupInfoNicknameRemoveAndNotice() throws Exception {
        Accounts.Account carol = backend.accounts.addUser("13800000003", "secret3", "Carol");
        // Alice is passed first and acts as the owner in the removal below.
        String gid = backend.chat.groups.add("爬山", alice.imUserId, bob.imUserId, carol.imUserId);
        ImPeer bobPhone = signInElsewhere(bob);
        ImPeer carolPhone = signInElsewhere(carol);
        signIn();
        // groupInfo waits until the group cache holds this group, because the group reaches the
        // app only after sign-in.
        GroupInfoActivity info = groupInfo(gid);

        host.tap(info.findViewById(R.id.groupchat_groupinfo_nickNameInGroupBtn));
        ((EditText) host.dialog().findViewById(R.id.groupchat_groupinfo_edit_nickname_in_groupView)).setText("阿丽");
        host.tap(((CustomAlertDialog) host.dialog()).controller.positiveButton);
        // The nickname row may change only after the dialog's action completes, so the check polls
        // instead of reading once.
        host.waitUntil(() -> "阿丽".equals(ContactsTest.text(info, R.id.groupchat_groupinfo_nickNameInGroup_text)));

        // the owner removes Carol, who is told
        host.tap(info.findViewById(R.id.groupchat_groupinfo_membersBtn));
        GroupMemberActivity members = host.next(GroupMemberActivity.class);
        ListView rows = members.findViewById(R.id.groupchat_groupmember_list_listView);
        // There is one row per member, and row 2 is Carol's, as the remaining members asserted
        // below show.
        host.waitUntil(() -> rows.getChildCount() == 3);
        host.tap(rows.getChildAt(2));
        host.tap(members.getCustomeTitleBar().getRightGeneralButton());
        // The removed member's phone gets one type-48 message.
        host.waitUntil(() -> carolPhone.received(48).size() == 1);
        assertEquals(List.of(alice.imUserId, bob.imUserId), backend.chat.groups.members(gid));
        host.waitUntil(members::isFinishing);
        // The member screen's result is handed back to the information screen directly, and after
        // that the count reads two members.
        host.returnResult(info, members);
        assertEquals("2人", ContactsTest.text(info, R.id.groupchat_groupinfo_members_count));

        // the notice, sent to all members
        host.tap(info.findViewById(R.id.groupchat_groupinfo_notice_LL));
        ((EditText) host.dialog().findViewById(R.id.groupchat_groupinfo_edit_noticeView)).setText("周六八点出发");
        host.tap(((CustomAlertDialog) host.dialog()).controller.positiveButton);
        // Confirming the notice text opens a second confirmation dialog, so the test waits for its
        // title before pressing its positive button.
        host.waitUntil(() -> "通知确认".equals(((CustomAlertDialog) host.dialog()).controller.title));
        host.tap(((CustomAlertDialog) host.dialog()).controller.positiveButton);
        host.waitUntil(() -> bobPhone.received(44).size() == 1);
        // The notice reaches members as a group text that mentions all members, with a notice
        // heading on the line after the mention.
        assertEquals("@所有人\n【群公告】周六八点出发", JsonParser.parseString(bobPhone.received(44).get(0)).getAsJsonObject().get("m").getAsString());
        assertEquals("周六八点出发", ContactsTest.text(info, R.id.groupchat_groupinfo_noticeView));
    }
}
