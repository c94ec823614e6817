/*
 * Signs Alice in and has Bob's peer send one message, so the message tab shows a single Bob row.
 * She then logs out through Me tab → settings, Bob sends a second message while she is offline,
 * and she signs in again. The test waits for her to be offline before that second send, so it
 * arrives as an offline message. It expects that same row to be updated rather than a second one
 * added.
 */
package com.megvii.message.view;

import static com.megvii.message.view.MessageTabTest.text;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ImPeer;
import com.renvovan.rainbowchat.R;
import com.megvii.login.SignIn;
import com.megvii.qingqiu.MainActivityNew;
import host.ChatCase;

import java.util.List;

import org.junit.Test;

/** Signing in again with messages that came while signed out: the friend's chat keeps one row on the message tab. */
public class SignInAgainTest extends ChatCase {

    @Test
    public void offlineMessagesUpdateTheSavedRowOfTheirChat() throws Exception {
        MainActivityNew main = signIn();
        ListView rows = messageTab(main);
        ImPeer bobPhone = signInElsewhere(bob);
        bobPhone.chat(alice.imUserId, 0, "别迟到");
        // Exactly one Bob row is the starting state that the list after the new sign-in is
        // compared with.
        host.waitUntil(() -> titles(rows).equals(List.of("Bob")));

        // Me tab -> settings -> log out, back to the sign-in screen
        host.tap(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(4));
        host.tap(main.findViewById(R.id.iv_setting));
        Activity settings = host.next();
        host.tap(settings.findViewById(R.id.ll_logout));
        host.tap(host.dialog().findViewById(R.id.tv_confirm));
        host.waitUntil(() -> !backend.im.isOnline(alice.imUserId));
        Activity login = host.next();

        bobPhone.chat(alice.imUserId, 0, "票放你桌上了");
        MainActivityNew again = (MainActivityNew) SignIn.withPassword(host, login, alice.mobile, "secret1");
        host.waitUntil(() -> backend.im.isOnline(alice.imUserId));
        ListView tab = messageTab(again);
        host.waitUntil(() -> tab.getAdapter().getCount() > 0 && "票放你桌上了".equals(text(tab, 0, R.id.main_alarms_list_item_msgView)));
        assertEquals(List.of("Bob"), titles(tab));
        // Two unread: the message read before logout was never opened, plus the one sent while
        // offline.
        assertEquals("2", text(tab, 0, R.id.main_alarms_list_item_flagNumView));
    }
}
