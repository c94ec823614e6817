/*
 * Drives a single visitor page through the bridge, one handler at a time, and checks each answer
 * or effect. Handlers that return data answer by calling a page function, which answer reads back
 * from the last script. Others change the title bar, start native screens or upload a photo. Each
 * step depends on the page opened first, and the upload waits for its answer because that answer
 * arrives later than the others.
 */
package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.widget.TextView;

import com.megvii.home.R;
import com.megvii.home.view.report.view.ReportSubmitActivity;
import device.CameraApp;

import java.io.InputStream;
import java.net.URL;
import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;

/** A page's calls through the bridge reach the app's handlers, and their answers reach the page. */
public class WebBridgeTest extends WebCase {

    @Test
    public void aPageUsesTheAppThroughTheBridge() throws Exception {
        CommonWebActivity web = openTile("访客预约");
        call(web.webView, "getUserInfo", null);
        // The user info answer is URL-encoded JSON, so it is decoded before parsing; the location
        // answer is parsed as it comes.
        assertEquals(PHONE, new JSONObject(URLDecoder.decode(answer(web.webView, "returnUserInfo"), "utf-8")).getString("mobile"));
        call(web.webView, "getUserCurLocation", null);
        // The position is compared as the text of a JSON array, so its number format and order
        // must match exactly.
        assertEquals("[120.15,30.27]", new JSONObject(answer(web.webView, "returnUserCurLocation")).getString("position"));

        call(web.webView, "setTitle", "访客登记");
        call(web.webView, "showTitleBarRightBtn", "{\"btn_txt\":\"记录\",\"jump_title\":\"登记记录\",\"jump_url\":\"visitor/list\"}");
        assertEquals("访客登记", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        TextView right = web.findViewById(R.id.tv_right);
        assertEquals("记录", right.getText().toString());
        // The right button's jump_url is relative and resolves against the H5 server's address;
        // tapping the button opens that page.
        assertEquals(backend.url("h5") + "visitor/list", opened(right).getStringExtra("url"));

        call(web.webView, "openNativePath", "{\"path\":\"warn_form\",\"id\":\"a7\",\"alarmName\":\"烟感报警\"}");
        Intent report = shadowOf(host.app).getNextStartedActivity();
        // warn_form with an id opens the report screen, carrying the id as an extra and showing
        // alarmName as its type name once started.
        assertEquals(ReportSubmitActivity.class.getName(), screen(report));
        assertEquals("a7", report.getStringExtra("id"));
        assertEquals("烟感报警", ((TextView) host.start(report).findViewById(R.id.tv_type_name)).getText().toString());

        // an image taken with the camera goes up to the content service; the page gets its address
        call(web.webView, "getUpload", "{\"type\":\"image\"}");
        // Steps run in the order the screen asks for them: the popup's photo button, then the
        // permission prompt, then a 40 by 30 photo from the camera.
        host.tap(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo));
        host.allowPermissions();
        CameraApp.takePhoto(web, 40, 30);
        // The upload answer arrives after the content service replies, so the test waits for it
        // instead of reading it at once.
        host.waitUntil(() -> answer(web.webView, "returnUpload") != null);
        JSONObject upload = new JSONObject(answer(web.webView, "returnUpload"));
        assertEquals("image", upload.getString("type"));
        assertEquals(backend.content.uploads().get(0), upload.getString("url"));
        try (InputStream served = new URL(upload.getString("url")).openStream()) {
            // The page's address is the first upload the content service recorded, and fetching it
            // returns the same 40-pixel-wide image.
            assertEquals(40, BitmapFactory.decodeStream(served).getWidth());
        }
    }
}
