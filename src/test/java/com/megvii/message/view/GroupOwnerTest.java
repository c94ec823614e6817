package com.megvii.message.view;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;

import app.ui.dialog.CustomAlertDialog;
import backend.ImPeer;
import com.megvii.message.R;
import com.renvovan.rainbowchat.logic.sns_group.GroupInfoActivity;
import com.renvovan.rainbowchat.logic.sns_group.GroupMemberActivity;

import java.util.List;

import org.junit.Test;
import org.robolectric.annotation.Config;

/** A group's owner hands it to another member and quits it; the owner of another dismisses it (the members are told). */
@Config(qualifiers = "h800dp")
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
        host.waitUntil(() -> rows.getChildCount() == 1);
        host.tap(rows.getChildAt(0));
        host.tap(members.getCustomeTitleBar().getRightGeneralButton());
        host.waitUntil(members::isFinishing);
        host.returnResult(info, members);
        assertEquals("Bob", ContactsTest.text(info, R.id.groupchat_groupinfo_ownerName_text));
        assertEquals(View.VISIBLE, info.findViewById(R.id.groupchat_groupinfo_memberBtns_ll).getVisibility());

        // no more the owner, Alice quits
        host.tap(info.findViewById(R.id.groupchat_groupinfo_invite_exitGroupBtn));
        host.tap(((CustomAlertDialog) host.dialog()).controller.positiveButton);
        host.waitUntil(info::isFinishing);
        assertEquals(List.of(bob.imUserId), backend.chat.groups.members(gid));

        // the owner of the other dismisses it: Bob is told
        GroupInfoActivity otherInfo = groupInfo(other);
        host.tap(otherInfo.findViewById(R.id.groupchat_groupinfo_invite_dismissBtn));
        host.tap(((CustomAlertDialog) host.dialog()).controller.positiveButton);
        host.waitUntil(() -> bobPhone.received(49).size() == 1);
        host.waitUntil(otherInfo::isFinishing);
        assertEquals(List.of(), backend.chat.groups.members(other));
    }
}
