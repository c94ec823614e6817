/*
 * Bob's phone sends a type-3 message with body "1", then a type-4 message with body "2". Each must
 * add a row whose picture is loaded from a drawable resource. The first must also show a toast
 * built from the gift's name and value, and the second must show its words. Those names, values
 * and words are not in the messages, so they must come from the gift list.
 */
package com.renvovan.rainbowchat.logic.chat_friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import backend.ImPeer;
import com.renvovan.rainbowchat.R;
import host.ChatCase;

import java.text.MessageFormat;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Gifts received in a chat: a sent gift (ty 3) and a gift asked for (ty 4), shown from the server's gift list. */
public class GiftMessageTest extends ChatCase {

    @Test
    public void receivedGiftsShowTheirPictureAndWords() throws Exception {
        ImPeer bobPhone = signInElsewhere(bob);
        Activity chat = chatWith(bobPhone);
        ListView messages = chat.findViewById(R.id.chatting_list_view_listView);

        bobPhone.chat(alice.imUserId, 3, "1");
        host.waitUntil(() -> messages.getAdapter().getCount() == 2 && ShadowToast.getLatestToast() != null);
        // The toast must equal both the formatted resource string and the literal text, so the
        // template and the gift's name and value are both checked.
        assertEquals(MessageFormat.format(host.app.getString(R.string.chatting_gift_received_hint), "鲜花", 10),
                ShadowToast.getTextOfLatestToast());
        assertEquals("收到礼物“鲜花”，价值10", ShadowToast.getTextOfLatestToast());
        // The picture can load after the row appears, so it is waited for on its own.
        host.waitUntil(() -> picture(messages, 1) == R.drawable.gifts_1_default);

        bobPhone.chat(alice.imUserId, 4, "2");
        host.waitUntil(() -> messages.getAdapter().getCount() == 3);
        host.waitUntil(() -> picture(messages, 2) == R.drawable.gifts_1_default);
        assertEquals("生日快乐", ((TextView) shown(messages, 2).findViewById(R.id.chatting_list_item_dialogueView)).getText().toString());
    }

    /** The picture a shown message row has loaded (its drawable's resource), 0 for none. */
    private static int picture(ListView messages, int position) {
        // A position with no shown view counts as no picture, and so does a row whose image has no
        // drawable.
        if (shown(messages, position) == null) {
            return 0;
        }
        ImageView photo = shown(messages, position).findViewById(R.id.chatting_list_item_photoView);
        return photo.getDrawable() == null ? 0 : shadowOf(photo.getDrawable()).getCreatedFromResId();
    }
}
