/*
 * Checks the settings of Alice's chat with Bob. Bob is signed in on a second device through
 * signInElsewhere, so the chat has a live peer. A sent message first puts two rows in the list.
 * The settings screen is then opened twice through the same helper: mute, set on the first visit,
 * is still on in the second, while the blacklist switch, on in the first, is off again. Clearing
 * the history from the second visit empties the chat list once the chat resumes.
 */
package com.megvii.message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;

import backend.ImPeer;
import com.megvii.modcom.R;
import host.ChatCase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A 1:1 chat's settings: mute kept, blacklist only shown, history cleared, report answered. */
public class ChatSettingTest extends ChatCase {

    @Test
    public void muteStaysBlacklistDoesNotAndClearingEmptiesTheChat() throws Exception {
        ImPeer bobPhone = signInElsewhere(bob);
        Activity chat = chatWith(bobPhone);
        ((EditText) chat.findViewById(com.renvovan.rainbowchat.R.id.et_content)).setText("在的");
        host.idle();        // the send button shows in place of "+"
        host.tap(chat.findViewById(com.renvovan.rainbowchat.R.id.btn_send));
        ListView messages = chat.findViewById(com.renvovan.rainbowchat.R.id.chatting_list_view_listView);
        host.waitUntil(() -> messages.getAdapter().getCount() == 2);

        Activity settings = settings(chat);
        // Each switch keeps its on/off state as a Boolean tag, which the test reads directly.
        assertFalse((boolean) settings.findViewById(R.id.iv_excuse).getTag());
        host.tap(settings.findViewById(R.id.iv_excuse));
        host.tap(settings.findViewById(R.id.iv_black));
        assertTrue((boolean) settings.findViewById(R.id.iv_black).getTag());
        host.tap(settings.findViewById(R.id.ll_report));
        // Reporting goes through a confirm dialog, whose confirm button sends it.
        host.tap(host.dialog().findViewById(R.id.tv_confirm));
        assertEquals("举报成功！", ShadowToast.getTextOfLatestToast());
        // Finishing the settings and opening them again makes the screen load its state afresh,
        // which is where the kept mute and the dropped blacklist show.
        settings.finish();
        Activity again = settings(chat);
        assertTrue((boolean) again.findViewById(R.id.iv_excuse).getTag());
        assertFalse((boolean) again.findViewById(R.id.iv_black).getTag());

        host.tap(again.findViewById(R.id.ll_clear_record));
        host.tap(host.dialog().findViewById(R.id.tv_confirm));
        assertEquals("清空成功", ShadowToast.getTextOfLatestToast());
        again.finish();
        // Resuming the chat is what brings its list up to date after the clear.
        host.resume(chat);
        assertEquals(0, messages.getAdapter().getCount());
    }

    /**
     * Opens the settings from the chat's top-right icon and returns the ChatSettingActivity it
     * starts.
     */
    private Activity settings(Activity chat) {
        host.tap(chat.findViewById(com.renvovan.rainbowchat.R.id.iv_right));
        return host.next(ChatSettingActivity.class);
    }
}
