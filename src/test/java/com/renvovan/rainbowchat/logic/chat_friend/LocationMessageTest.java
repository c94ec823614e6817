package com.renvovan.rainbowchat.logic.chat_friend;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import amap.AMapServices;
import app.location.chat.LocationHelper;
import backend.ImPeer;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.renvovan.rainbowchat.R;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.GetLocationActivity;
import com.renvovan.rainbowchat.logic.chat_root.sendlocation.ViewLocationActivity;
import com.selsatec.android.DataLoadableActivity;
import host.ChatCase;

import java.io.File;

import org.junit.Test;

/** A place in a chat: picked near the phone, sent with a map preview; a received one shown and opened. */
public class LocationMessageTest extends ChatCase {

    @Test
    public void placeIsPickedAndSentWithItsPreviewAndAReceivedOneOpens() throws Exception {
        AMapServices.place("浙江省", "杭州市", 30.2741, 120.1551);
        AMapServices.poi("浙江省", "杭州市", "下城区", "西湖文化广场", "中山北路", 30.2780, 120.1620);
        AMapServices.poi("浙江省", "杭州市", "下城区", "武林广场", "延安路", 30.2720, 120.1600);
        AMapServices.poi("浙江省", "杭州市", "萧山区", "萧山机场", "机场大道", 30.2290, 120.4340);   // too far
        ImPeer bobPhone = signInElsewhere(bob);
        Activity chat = chatWith(bobPhone);

        // Slot 5 of the more panel must open the place picker; the next assertion fails if that
        // slot holds anything else.
        Activity picker = more(chat, 5);
        assertEquals(GetLocationActivity.class, picker.getClass());
        RecyclerView places = picker.findViewById(R.id.chatting_get_location_activity_data_recyclerview);
        host.waitUntil(() -> places.getAdapter().getItemCount() == 3);      // here, then the places near, nearest first
        // Position 0 is the current place, so position 1 is the nearest point. From
        // 30.2741,120.1551, 武林广场 is 0.0021 and 0.0049 degrees off, while 西湖文化广场 is 0.0039 and
        // 0.0069 off, so 武林广场 comes first.
        assertEquals("武林广场", title(places, 1));
        // The address is the point's province, city, district and street joined with no
        // separators: 浙江省 + 杭州市 + 下城区 + 延安路.
        assertEquals("浙江省杭州市下城区延安路", ((TextView) places.getChildAt(1).findViewById(R.id.chatting_get_location_pio_item_tv_message)).getText().toString());
        host.tap(places.getChildAt(1));
        // Only after the row is picked does the title bar's right button confirm the choice and
        // start taking the map's picture.
        host.tap(((DataLoadableActivity) picker).getCustomeTitleBar().getRightGeneralButton());
        host.waitUntil(picker::isFinishing);        // once the map's picture is taken
        // The picker ran as its own activity, so its result has to be handed to the chat before
        // the chat sends anything.
        host.returnResult(chat, picker);
        host.waitUntil(() -> bobPhone.received(3).size() == 1);
        JsonObject body = JsonParser.parseString(bobPhone.received(3).get(0)).getAsJsonObject();
        assertEquals(8, body.get("ty").getAsInt());
        // The "m" field is itself a JSON string, so it is parsed a second time to get the place's
        // fields.
        JsonObject place = JsonParser.parseString(body.get("m").getAsString()).getAsJsonObject();
        assertEquals("武林广场", place.get("locationTitle").getAsString());
        assertEquals("浙江省杭州市下城区延安路", place.get("locationContent").getAsString());
        assertEquals(30.2720, place.get("latitude").getAsDouble(), 1e-9);
        // The key is read exactly as the app writes it; any other spelling returns null here.
        String preview = place.get("prewviewImgFileName").getAsString();
        host.waitUntil(() -> backend.chat.file("location", preview) != null);      // the map's picture, uploaded

        // Bob's place, with its preview on the server, opens on a map
        backend.chat.putFile("location", "bob.jpg", backend.chat.file("location", preview));
        // The received place reuses the bytes of the preview just uploaded, copied under bob.jpg,
        // so the app has a real picture to download.
        bobPhone.chat(alice.imUserId, 8, "{\"locationTitle\":\"西湖文化广场\",\"locationContent\":\"浙江省杭州市下城区中山北路\","
                + "\"latitude\":30.278,\"longitude\":120.162,\"prewviewImgFileName\":\"bob.jpg\"}");
        ListView messages = chat.findViewById(R.id.chatting_list_view_listView);
        host.waitUntil(() -> messages.getAdapter().getCount() == 3);
        // Row 1 is the place sent earlier, whose address shows as the subtitle. Row 2 is the one
        // just received.
        assertEquals("浙江省杭州市下城区延安路", ((TextView) row(messages, 1).findViewById(R.id.chatting_list_item_subtitleView)).getText().toString());
        assertEquals("西湖文化广场", ((TextView) row(messages, 2).findViewById(R.id.chatting_list_item_textView)).getText().toString());
        // The preview must be in the app's image cache, under the file name the message gives,
        // before the row is tapped.
        host.waitUntil(() -> new File(LocationHelper.getImageCachePath(), "bob.jpg").exists());
        host.tap(row(messages, 2).findViewById(R.id.chatting_list_item_contentLL));
        Activity map = host.next();
        assertEquals(ViewLocationActivity.class, map.getClass());
        assertEquals("西湖文化广场", ((TextView) map.findViewById(R.id.chatting_view_location_activity_tv_title)).getText().toString());
        assertEquals("浙江省杭州市下城区中山北路", ((TextView) map.findViewById(R.id.chatting_view_location_activity_tv_message)).getText().toString());
    }

    /**
     * Reads the title of the row at a child index. This matches the adapter position only while
     * the row is laid out on screen.
     */
    private static String title(RecyclerView places, int position) {
        return ((TextView) places.getChildAt(position).findViewById(R.id.chatting_get_location_pio_item_tv_title)).getText().toString();
    }
}
