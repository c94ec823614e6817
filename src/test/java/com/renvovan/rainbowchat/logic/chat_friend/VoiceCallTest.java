package com.renvovan.rainbowchat.logic.chat_friend;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.widget.TextView;

import backend.ImPeer;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import host.ChatCase;

import org.junit.Test;

/**
 * A voice call from Bob's phone while Alice is not in his chat: a notification tells her, and
 * opens his chat. Opened too late, the chat says the call has timed out and offers to tell him.
 * (A call seen in time is blocked: RequestComeDialog.show asks for PermissionHelper's default
 * permission list, whose names are blanked in the first commit, and the helper refuses them.)
 */
public class VoiceCallTest extends ChatCase {

    @Test
    public void aCallSeenTooLateIsAnsweredWithAMessage() throws Exception {
        ImPeer bobPhone = signInElsewhere(bob);
        signIn();
        // Bob calls once her contacts have loaded
        host.waitUntil(() -> IMApplication.getInstance(host.app).getIMClientManager().rosterManager.findByUid(bob.imUserId) != null);
        bobPhone.send(alice.imUserId, 31, bob.imUserId);
        NotificationManager notifications = host.app.getSystemService(NotificationManager.class);
        host.waitUntil(() -> shadowOf(notifications).getNotification(9) != null);
        Notification call = shadowOf(notifications).getNotification(9);
        assertEquals(host.app.getString(R.string.notification_real_time_chat_request_info_title), shadowOf(call).getContentTitle());
        assertEquals("Bob邀请您语音聊天", shadowOf(call).getContentText());

        Thread.sleep(27000);        // she opens it half a minute later (the app reads the wall clock)
        call.contentIntent.send();
        host.next(FriendChattingActivityNew.class);
        assertEquals(host.app.getString(R.string.real_time_chat_be_request_from_notification_timeout_hint),
                ((TextView) host.dialog().findViewById(R.id.message)).getText().toString());
        host.tap(host.dialog().findViewById(R.id.button1));
        host.waitUntil(() -> bobPhone.received(3).size() == 1);
        assertTrue(bobPhone.received(3).get(0).contains(host.app.getString(R.string.real_time_chat_be_request_from_notification_timeout_hint_message)));
        assertEquals("抱歉，刚才没能接听您的语音聊天请求", JsonParser.parseString(bobPhone.received(3).get(0)).getAsJsonObject().get("m").getAsString());
    }
}
