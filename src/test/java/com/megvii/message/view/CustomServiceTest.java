/*
 * Exercises the customer-service screen opened from a home tile. The backend gets a home group
 * holding item 160, two FAQ articles and Bob as agent, and Alice opens the tile from her home
 * grid. The screen's first message lists both articles. A keyword sent as text returns a link to
 * the matching article, whose page loads the article's HTML into a WebView. A held voice note gets
 * a duration, a can't-understand reply, and plays from its URL. 转人工 fails while no agent is
 * online; after Bob signs in elsewhere it opens a friend chat in which Alice's text reaches Bob's
 * device.
 */
package com.megvii.message.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.chat.message.AudioMessage;
import app.voice.recorder.AudioRecorder;
import backend.ImPeer;
import com.google.gson.JsonParser;
import com.megvii.modcom.R;
import com.megvii.modcom.chat.service.view.CommonWebContentActivity;
import com.megvii.modcom.chat.service.view.adapter.MessageAdapter;
import com.megvii.qingqiu.MainActivityNew;
import com.renvovan.rainbowchat.logic.chat_friend.FriendChattingActivityNew;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;
import host.ChatCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

/** Customer service (home tile 160): the FAQ's articles, a search and an article's text, then "转人工" to the online agent's chat. */
public class CustomServiceTest extends ChatCase {

    @Test
    public void articlesAreFoundAndReadAndTheOnlineAgentTakesOver() throws Exception {
        backend.home.addGroup("园区服务", "160", "在线客服", "");
        backend.home.addFavourite(alice.userId, "160");
        backend.advice.publish("如何缴物业费", "物业费", "<p>到管理处缴费</p>");
        backend.advice.publish("怎么报修", "报事报修", "<p>拨打报修电话</p>");
        backend.advice.addAgent(bob);

        MainActivityNew main = signIn();
        RecyclerView grid = main.findViewById(com.megvii.home.R.id.rl_application);
        host.waitUntil(() -> grid.getChildCount() == 2);
        // The tile is found by its label rather than by a fixed position in the two-tile grid.
        host.tap(grid.getChildAt(names(grid, com.megvii.home.R.id.tv_name).indexOf("在线客服")));
        CustomServcieActivity service = host.next(CustomServcieActivity.class);
        RecyclerView messages = service.findViewById(R.id.rv_message_List);
        // At first there is a single item, the welcome message, which holds the article list as a
        // nested RecyclerView.
        host.waitUntil(() -> messages.getAdapter().getItemCount() == 1);
        assertEquals(List.of("如何缴物业费", "怎么报修"), names(messages.getChildAt(0).findViewById(R.id.recyclerView), R.id.nameTv));

        // a word found in one article: that article, whose link opens its text
        ((EditText) service.findViewById(R.id.et_content)).setText("报修");
        host.idle();        // the send button shows in place of "+"
        host.tap(service.findViewById(R.id.btn_send));
        // Three items: the welcome, the sent keyword and the service's answer, which sits at index
        // 2 and is the link.
        host.waitUntil(() -> messages.getAdapter().getItemCount() == 3);
        TextView link = messages.getChildAt(2).findViewById(R.id.tv_message);
        assertEquals("怎么报修", link.getText().toString());
        host.tap(link);
        CommonWebContentActivity article = host.next(CommonWebContentActivity.class);
        assertEquals("怎么报修", ((TextView) article.findViewById(R.id.tv_title)).getText().toString());
        // The article's HTML is passed through loadDataWithBaseURL and read back from the
        // WebView's shadow.
        String page = shadowOf((WebView) article.findViewById(R.id.wv_content)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains("<p>拨打报修电话</p>"));

        // a voice note: the service says it can't understand it; the note plays
        article.finish();
        host.resume(service);
        // Recording needs the microphone and storage permissions; granting them on the shadow app
        // means no prompt appears.
        shadowOf(host.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Switches the input to voice mode, which shows the hold-to-record button.
        host.tap(service.findViewById(R.id.iv_voice));
        View hold = service.findViewById(R.id.btn_recording);
        touch(hold, MotionEvent.ACTION_DOWN);
        // Waiting on the recorder field makes the hold time count from the real start of
        // recording.
        host.waitUntil(() -> AudioRecorder.instance.recorder != null);     // the microphone has started
        host.pause();
        Thread.sleep(600);      // held over 1.5 s: the note counts 2 seconds
        touch(hold, MotionEvent.ACTION_UP);
        // Five items now: the note at index 3 and the service's reply at index 4.
        host.waitUntil(() -> messages.getAdapter().getItemCount() == 5);
        // "2'" is the label for a two-second note.
        assertEquals("2'", ((TextView) messages.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.tv_duration)).getText().toString());
        assertEquals("很抱歉亲，目前我暂时无法理解您的问题，请您输入关键词～",
                ((TextView) messages.findViewHolderForAdapterPosition(4).itemView.findViewById(R.id.tv_message)).getText().toString());
        AudioMessage note = (AudioMessage) ((MessageAdapter) messages.getAdapter()).getItem(3);
        // Registers 1000 ms of media for the note's URL. ShadowMediaPlayer refuses a data source
        // it has no media info for, so without this the note could not play.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(note.voiceUrl), new ShadowMediaPlayer.MediaInfo(1000, 0));
        host.tap(messages.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.ll_voice));
        // The note's isPlaying flag shows the tap started playback.
        assertTrue(note.isPlaying);

        // no agent online, then the agent who is online takes over in a chat with the user
        host.tap(service.findViewById(R.id.tv_turn_sevice));
        // With no agent signed in yet, the first request ends in the no-agent toast.
        host.waitUntil(() -> "暂无客服信息".equals(ShadowToast.getTextOfLatestToast()));
        ImPeer bobPhone = signInElsewhere(bob);
        host.tap(service.findViewById(R.id.tv_turn_sevice));
        FriendChattingActivityNew chat = host.next(FriendChattingActivityNew.class);
        ListView list = chat.findViewById(com.renvovan.rainbowchat.R.id.chatting_list_view_listView);
        // The chat opens with a greeting naming the agent as its first row.
        assertEquals("客服Bob为您服务", ((Message) list.getAdapter().getItem(0)).getText());
        ((EditText) chat.findViewById(com.renvovan.rainbowchat.R.id.et_content)).setText("电梯坏了");
        host.idle();        // the send button shows in place of "+"
        host.tap(chat.findViewById(com.renvovan.rainbowchat.R.id.btn_send));
        // received(3) lists what Bob's device got under 3; exactly one entry means the text
        // arrived once.
        host.waitUntil(() -> bobPhone.received(3).size() == 1);
        // That entry is JSON whose m field carries the sent text.
        assertEquals("电梯坏了", JsonParser.parseString(bobPhone.received(3).get(0)).getAsJsonObject().get("m").getAsString());
    }

    /**
     * Dispatches a touch at (1, 1) with its down and event times set to now, then idles so the
     * screen handles it before the next step.
     */
    private void touch(View view, int action) {
        view.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 1, 1, 0));
        host.idle();
    }

    /** The texts a list's rows show in one of their views. */
    private static List<String> names(RecyclerView list, int nameId) {
        // Only laid-out children are read, so a row scrolled out of view is left out.
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(nameId)).getText().toString());
        }
        return names;
    }
}
