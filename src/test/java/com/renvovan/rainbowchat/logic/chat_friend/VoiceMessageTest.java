package com.renvovan.rainbowchat.logic.chat_friend;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import app.voice.recorder.AudioRecorder;
import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.R;
import host.ChatCase;

import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** A voice note in a chat: held to record (not too short), uploaded, sent; a received one played from the server. */
public class VoiceMessageTest extends ChatCase {

    @Test
    public void voiceNoteIsRecordedUploadedAndSentAndAReceivedOnePlays() throws Exception {
        // Granting these permissions up front means no permission screen appears when recording
        // starts.
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ImPeer bobPhone = signInElsewhere(bob);
        Activity chat = chatWith(bobPhone);
        // The voice toggle swaps in the hold-to-record button, which must be visible before it is
        // touched.
        host.tap(chat.findViewById(R.id.iv_voice));
        View hold = chat.findViewById(R.id.btn_recording);
        assertEquals(View.VISIBLE, hold.getVisibility());
        // too short a press sends nothing
        touch(hold, MotionEvent.ACTION_DOWN);
        host.waitUntil(() -> AudioRecorder.instance.recorder != null);     // the microphone has started
        touch(hold, MotionEvent.ACTION_UP);
        // Checked right after release: the only toast expected here is the too-short warning.
        assertEquals("录音时间太短", ShadowToast.getTextOfLatestToast());
        touch(hold, MotionEvent.ACTION_DOWN);
        host.waitUntil(() -> AudioRecorder.instance.recorder != null);
        // Two one-second waits keep the button held for about two seconds, long enough to be sent.
        host.pause();
        host.pause();
        touch(hold, MotionEvent.ACTION_UP);
        host.waitUntil(() -> bobPhone.received(3).size() == 1);
        JsonObject body = JsonParser.parseString(bobPhone.received(3).get(0)).getAsJsonObject();
        assertEquals(2, body.get("ty").getAsInt());
        String name = body.get("m").getAsString();      // its length (ms) and MD5
        // For example, a two-second hold gives something like "2043_" followed by 32 hex digits
        // and ".amr".
        assertTrue(name, name.matches("\\d{4}_[0-9a-f]{32}\\.amr"));
        assertTrue(new String(backend.chat.file("voice", name), StandardCharsets.US_ASCII).startsWith("#!AMR\n"));

        // Bob's voice note (his phone has uploaded it) is played from the server
        byte[] note = "#!AMR\n".getBytes(StandardCharsets.US_ASCII);
        backend.chat.putFile("voice", "3000_0123456789abcdef0123456789abcdef.amr", note);
        bobPhone.chat(alice.imUserId, 2, "3000_0123456789abcdef0123456789abcdef.amr");
        ListView messages = chat.findViewById(R.id.chatting_list_view_listView);
        host.waitUntil(() -> messages.getAdapter().getCount() == 3);
        // The 3000 ms in the name is shown as 3 whole seconds.
        assertEquals("3\"", ((TextView) row(messages, 2).findViewById(R.id.chatting_list_item_durationView)).getText().toString());
        String url = backend.url("RainbowChatServer") + "BinaryDownloader?action=voice_d&user_uid=" + alice.imUserId
                + "&file_name=3000_0123456789abcdef0123456789abcdef.amr";
        // Fetches the download URL the app would use and checks that it serves the stored note.
        assertArrayEquals(note, new URL(url).openStream().readAllBytes());
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(host.app, Uri.parse(url)), new ShadowMediaPlayer.MediaInfo(3000, 0));
        host.tap(row(messages, 2).findViewById(R.id.chatting_list_item_voiceIconView));
        ImageView icon = row(messages, 2).findViewById(R.id.chatting_list_item_voiceIconView);
        // The icon switching to the playing animation shows that playback started.
        assertEquals(R.drawable.chatting_voice_playing_anim_l, shadowOf(icon.getDrawable()).getCreatedFromResId());
        // Still one message: playing a note sends nothing to the peer.
        assertEquals(1, bobPhone.received(3).size());
    }

    private void touch(View view, int action) {
        // Down and up events both carry the current time and the point (1,1). idle then runs what
        // the touch scheduled, such as starting or stopping the recorder.
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
        host.idle();
    }
}
