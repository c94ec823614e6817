/*
 * Bob's phone writes to Alice before she signs in, so her first sign-in must fetch that message
 * and list Bob on the message tab. Alice then sends a word plus an emoji. Bob's phone must get it
 * as a type-0 message, and her row's status must turn to the received text. Bob's reply must then
 * land as the third message. After signing out from settings and signing in again, the
 * conversation must read back in the same order.
 */
package com.renvovan.rainbowchat.logic.chat_friend;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.megvii.personal.view.SettingActivity;
import com.megvii.qingqiu.MainActivityNew;
import com.renvovan.rainbowchat.R;
import host.ChatCase;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** 1:1 text chat between Alice (the app) and Bob (his phone): offline messages, text and emoji, receipts, history. */
public class FriendChatTest extends ChatCase {

    @Test
    public void textAndEmojiGoBothWaysWithReceiptsAndStayInTheHistory() throws Exception {
        ImPeer bobPhone = signInElsewhere(bob);
        bobPhone.chat(alice.imUserId, 0, "下午开会吗");      // Alice is not signed in yet
        MainActivityNew main = signIn();
        ListView rows = messageTab(main);
        host.waitUntil(() -> titles(rows).contains("Bob"));

        host.pause();
        // Bob's conversation is the only row, at position 0.
        rows.performItemClick(rows.getChildAt(0), 0, 0);
        Activity chat = host.next();
        assertEquals(List.of("下午开会吗"), texts(chat));

        // a word and an emoji from the emoji panel
        EditText input = chat.findViewById(R.id.et_content);
        input.setText("好的");
        host.tap(chat.findViewById(R.id.iv_smell));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));     // the panel opens after the keyboard has gone
        host.tap(((RecyclerView) chat.findViewById(R.id.rv_emoji)).getChildAt(0));
        // The input is read after the emoji is tapped, so the expected text includes whatever the
        // emoji inserted.
        String sent = input.getText().toString();
        host.tap(chat.findViewById(R.id.btn_send));
        host.waitUntil(() -> bobPhone.received(3).size() == 1);
        JsonObject body = JsonParser.parseString(bobPhone.received(3).get(0)).getAsJsonObject();
        assertEquals(0, body.get("ty").getAsInt());
        assertEquals(sent, body.get("m").getAsString());
        // Row 1 is Alice's message; its status must become the app's received string once Bob's
        // phone has the message.
        host.waitUntil(() -> host.app.getString(R.string.chatting_message_status_received).equals(status(chat, 1)));

        bobPhone.chat(alice.imUserId, 0, "收到");
        host.waitUntil(() -> texts(chat).size() == 3);
        assertEquals(List.of("下午开会吗", sent, "收到"), texts(chat));

        // signed out and in again, the chat is read from the phone's storage
        chat.finish();
        host.resume(main);
        Activity settings = host.start(new Intent(main, SettingActivity.class));
        host.tap(settings.findViewById(com.megvii.personal.R.id.ll_logout));
        host.tap(host.dialog().findViewById(com.megvii.personal.R.id.tv_confirm));
        // Waiting for the settings screen to finish makes sure sign-out is complete before signing
        // in again.
        host.waitUntil(settings::isFinishing);
        MainActivityNew again = signIn();
        ListView rowsAgain = messageTab(again);
        // After signing in again, Bob's conversation must be the only one listed.
        assertEquals(List.of("Bob"), titles(rowsAgain));
        host.pause();
        rowsAgain.performItemClick(rowsAgain.getChildAt(0), 0, 0);
        assertEquals(List.of("下午开会吗", sent, "收到"), texts(host.next()));
    }

    /** The texts of the chat's messages, oldest first. */
    private static List<String> texts(Activity chat) {
        ListView list = chat.findViewById(R.id.chatting_list_view_listView);
        List<String> texts = new ArrayList<>();
        // Loops over the adapter's count, so every message is read, and each position is read
        // through its row view.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.add(((TextView) row(list, i).findViewById(R.id.chatting_list_item_textView)).getText().toString());
        }
        return texts;
    }

    /** The status line under a message. */
    private static String status(Activity chat, int position) {
        TextView status = row(chat.findViewById(R.id.chatting_list_view_listView), position).findViewById(R.id.chatting_list_item_statusView);
        // Null when the status line is hidden.
        return status.getVisibility() == android.view.View.VISIBLE ? status.getText().toString() : null;
    }
}
