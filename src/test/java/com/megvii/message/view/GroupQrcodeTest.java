/*
 * Alice joins a group of Bob and Carol by scanning its code, then finds that group's code in its
 * settings. The test waits for the app to start the scanner activity and then starts that same
 * intent itself, with the code text in a code extra. The join shows in the server's member list,
 * in the contact card opened for the inviter and in Carol's type-50 message. The group list then
 * holds two groups, and the code drawn for the joined group is read back as JSON that names Alice
 * as inviter.
 */
package com.megvii.message.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.widget.ImageView;
import android.widget.ListView;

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

import java.util.List;

import org.junit.Test;

/** A group's QR code: scanned from the home tab to join the group (its other member is told), and shown by the group's settings. */
public class GroupQrcodeTest extends GroupCase {

    @Test
    public void groupCodeScannedToJoinAndShown() throws Exception {
        Accounts.Account carol = backend.accounts.addUser("13800000003", "secret3", "Carol");
        // Alice belongs to this group from the start, which makes the group list hold two rows
        // later on.
        backend.chat.groups.add("爬山", alice.imUserId, bob.imUserId);
        // The joined group starts with Bob and Carol only, and the scan adds Alice to it.
        String gid = backend.chat.groups.add("园区群", bob.imUserId, carol.imUserId);
        ImPeer carolPhone = signInElsewhere(carol);
        MainActivityNew main = signIn();

        // Alice scans the code of Bob's group, as his phone shows it: she joins, and sees Bob's card
        String code = "{\"invite_uid\":\"" + bob.imUserId + "\",\"invite_nickname\":\"Bob\",\"invite_to_gid\":\"" + gid
                + "\",\"g_name\":\"园区群\",\"contentType\":\"5\"}";
        host.tap(main.findViewById(R.id.iv_scan));
        // The scan button asks for runtime permissions first, and the scanner activity is started
        // only after they are granted.
        host.allowPermissions();
        ComponentName scanner = new ComponentName(host.app, ScanActivity.class);
        // peekNextStartedActivity leaves the intent queued, so the check can repeat until the
        // scanner's intent is the next one.
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null
                && scanner.equals(shadowOf(host.app).peekNextStartedActivity().getComponent()));
        // getNextStartedActivity takes the scanner's intent off the queue, and the test starts it
        // with the code text attached.
        host.start(shadowOf(host.app).getNextStartedActivity().putExtra("code", code));
        assertEquals(bob.imUserId, host.next(ContactsDetailActivity.class).getIntent().getStringExtra("imUserId"));
        // Alice is added after the group's existing members.
        assertEquals(List.of(bob.imUserId, carol.imUserId, alice.imUserId), backend.chat.groups.members(gid));
        host.waitUntil(() -> carolPhone.received(50).size() == 1);
        // Carol's message names Bob as inviter, matching the invite fields of the scanned code.
        assertEquals("\"Bob\"邀请\"Alice\"加入了群聊", JsonParser.parseString(carolPhone.received(50).get(0)).getAsJsonObject().get("m").getAsString());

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
        // Row 0 is opened, and the code checked below carries the joined group's id.
        groupRows.performItemClick(shown(groupRows, 0), 0, 0);
        Activity chat = host.next(GroupChattingActivity.class);
        host.tap(chat.findViewById(R.id.iv_right));
        host.tap(host.next(ChatGroupSettingActivity.class).findViewById(R.id.ll_group_qrcode));
        ImageView qr = host.next(GroupQrcodeActivity.class).findViewById(R.id.iv_qrcode);
        host.waitUntil(() -> qr.getDrawable() != null);
        JsonObject shown = JsonParser.parseString(MeTabCase.qr(qr)).getAsJsonObject();
        // The shown code names Alice, not Bob, as inviter, and keeps the joined group's id, its
        // name and the scanned code's content type.
        assertEquals(alice.imUserId, shown.get("invite_uid").getAsString());
        assertEquals(gid, shown.get("invite_to_gid").getAsString());
        assertEquals("园区群", shown.get("g_name").getAsString());
        assertEquals("5", shown.get("contentType").getAsString());
    }
}
