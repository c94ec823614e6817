package com.renvovan.rainbowchat.logic.chat_friend.vv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import backend.ImPeer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.R;
import com.vc.core.VcController;
import host.ChatCase;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * A video call from Bob's phone to Alice while she chats with him: the invite, her answer, the
 * call on both phones (Bob's call engine joins when told she answered), its modes, the hang-up.
 */
public class VideoCallTest extends ChatCase {

    @Before
    public void ringTone() {
        // the phone plays the app's ring tone
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + host.app.getPackageName() + "/" + R.raw.audio_calling),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
    }

    @Test
    public void invitesAreCancelledRefusedOrAnsweredAndTheCallRunsAndEndsOnBothPhones() throws Exception {
        ImPeer bobPhone = signInElsewhere(bob);
        chatWith(bobPhone);
        VideoCallComeActivity come = invite(bobPhone);
        host.allowPermissions();        // camera and microphone
        assertEquals("Bob", hint(come, R.id.video_call_come_friendNickNameView));
        bobPhone.send(alice.imUserId, 18, bob.imUserId);        // Bob gives up before she answers
        host.waitUntil(come::isFinishing);
        assertEquals(host.app.getString(R.string.video_call_come_cancle_ask), hint(come, R.id.video_call_come_hintView));

        come = invite(bobPhone);
        host.tap(come.findViewById(R.id.video_call_come_rejectBtn));
        host.waitUntil(() -> bobPhone.received(20).size() == 1);
        assertTrue(come.isFinishing());

        come = invite(bobPhone);
        VideoActivityNew call = answer(come, bobPhone);
        assertTrue(come.isFinishing());
        assertEquals("与Bob视频聊天", call.getTitle().toString());
        assertTrue(VideoActivityNew.isChatting());
        // Alice: voice only; Bob's phone is told, and his engine
        CheckBox voiceOnly = call.findViewById(R.id.video_room_videoOrOnlyVoiceSwitchBtn);
        host.tap(voiceOnly);
        host.waitUntil(() -> bobPhone.received(15).size() == 1);
        // her screen switches once the app has its send's answer, which can come after his phone got it
        View local = call.findViewById(R.id.surface_local);
        host.waitUntil(() -> local.getVisibility() == View.GONE);
        assertTrue(bobPhone.avEvents().contains(29));
        // Bob turns the video on: Alice's screen follows without telling him back
        bobPhone.send(alice.imUserId, 16, bob.imUserId);
        host.waitUntil(() -> !voiceOnly.isChecked());
        assertEquals(View.VISIBLE, call.findViewById(R.id.surface_local).getVisibility());
        assertEquals(host.app.getString(R.string.video_call_common_hint), hint(call, R.id.video_room_hintView));
        assertTrue(bobPhone.received(16).isEmpty());
        // and back to voice only: her screen says his video is off
        bobPhone.send(alice.imUserId, 15, bob.imUserId);
        host.waitUntil(voiceOnly::isChecked);
        assertEquals(host.app.getString(R.string.video_call_voice_video_close), hint(call, R.id.video_room_hintView));
        assertEquals(1, bobPhone.received(15).size());
        // Alice hangs up: Bob's phone is told, the screen closes, the engine stops and leaves the session
        host.tap(call.findViewById(R.id.video_room_exitChattingBtn));
        host.tap(host.dialog().findViewById(R.id.button1));
        host.waitUntil(() -> bobPhone.received(14).size() == 1);
        assertTrue(call.isFinishing());
        assertFalse(VcController.getInstance().audioStarted);
        host.end(call);
        assertTrue(bobPhone.avEvents().contains(18));          // closed as the voice-only call it was

        // another call, which Bob ends
        call = answer(invite(bobPhone), bobPhone);
        bobPhone.send(alice.imUserId, 14, bob.imUserId);
        host.waitUntil(call::isFinishing);
        assertFalse(VcController.getInstance().audioStarted);
        assertEquals(1, bobPhone.received(20).size());          // the cancelled invite was not refused
    }

    /** Bob invites Alice, who has his chat open, from his phone; her invite screen. */
    private VideoCallComeActivity invite(ImPeer bobPhone) throws Exception {
        host.waitUntil(() -> IMApplication.getInstance(host.app).getIMClientManager().rosterManager.findByUid(bob.imUserId).isOnline());
        bobPhone.send(alice.imUserId, 17, bob.imUserId);
        return host.next(VideoCallComeActivity.class);
    }

    /** Alice answers; Bob's phone, told by its engine, joins the call; her call screen, its audio running. */
    private VideoActivityNew answer(VideoCallComeActivity come, ImPeer bobPhone) {
        host.tap(come.findViewById(R.id.video_call_come_acceptBtn));
        VideoActivityNew call = host.next(VideoActivityNew.class);
        host.waitUntil(() -> bobPhone.avEvents().contains(1));
        assertEquals(0, bobPhone.av.receiveAction(Long.parseLong(bob.imUserId), Long.parseLong(alice.imUserId), 1, 2, 0));
        host.waitUntil(() -> VcController.getInstance().audioStarted);
        return call;
    }

    private static String hint(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
