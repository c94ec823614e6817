package com.megvii.message.view;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.ImPeer;
import com.renvovan.rainbowchat.R;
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
        ((EditText) login.findViewById(R.id.passwordView).findViewById(R.id.et_phone)).setText(alice.mobile);
        ((EditText) login.findViewById(R.id.et_password)).setText("secret1");
        host.tap(login.findViewById(R.id.tv_agreen_protocol));
        host.tap(login.findViewById(R.id.btn_login));
        host.waitUntil(login::isFinishing);
        MainActivityNew again = (MainActivityNew) host.next();
        host.waitUntil(() -> backend.im.isOnline(alice.imUserId));
        ListView tab = messageTab(again);
        host.waitUntil(() -> tab.getAdapter().getCount() > 0 && "票放你桌上了".equals(text(tab, 0)));
        assertEquals(List.of("Bob"), titles(tab));
        assertEquals("2", ((TextView) row(tab, 0).findViewById(R.id.main_alarms_list_item_flagNumView)).getText().toString());
    }

    private static String text(ListView rows, int position) {
        return ((TextView) row(rows, position).findViewById(R.id.main_alarms_list_item_msgView)).getText().toString();
    }
}
