/*
 * Uses the device through a web page's bridge, in one sequence on the same page. A scanned code
 * goes back to the page, text is copied to the clipboard with a toast, and a phone number opens a
 * tel: intent after the permission. An empty image list only toasts, while one image opens the
 * image viewer. A held button records a voice note that is uploaded and served back by url.
 */
package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.voice.recorder.AudioRecorder;
import com.megvii.home.R;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A page's use of the device through the bridge: scanner, clipboard, phone, media preview, voice recording. */
public class WebBridgeDeviceTest extends WebCase {

    @Test
    public void aPageUsesTheDevice() throws Exception {
        CommonWebActivity web = openTile("访客预约");
        call(web.webView, "scanQrCode", null);
        host.allowPermissions();
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        // The scanner's intent is started with the code put in as an extra, the way the scanner
        // hands back what it reads.
        host.start(shadowOf(host.app).getNextStartedActivity().putExtra("code", "PASS-42"));
        assertEquals("PASS-42", answer(web.webView, "returnScanQrCode"));

        call(web.webView, "setClipboard", "\"PASS-42\"");
        ClipboardManager clipboard = (ClipboardManager) host.app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("PASS-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // Calling needs a permission, so the dial intent is awaited after it is granted.
        call(web.webView, "openCall", "057188880000");
        host.allowPermissions();
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        assertEquals(Uri.parse("tel:057188880000"), shadowOf(host.app).getNextStartedActivity().getData());

        call(web.webView, "previewMedia", "{\"type\":\"image\",\"params\":[]}");
        assertEquals("图片为空", ShadowToast.getTextOfLatestToast());
        call(web.webView, "previewMedia", "{\"type\":\"image\",\"params\":[\"" + backend.url("oss-img") + "a.png\"]}");
        // host.start returns the started screen, whose own intent names its class.
        assertEquals(ImagePreviewActivity.class.getName(), screen(host.start(shadowOf(host.app).getNextStartedActivity()).getIntent()));

        // a voice note recorded while the button is held goes up as a file
        call(web.webView, "getUpload", "{\"type\":\"voice\"}");
        host.allowPermissions();
        // The voice popup shows only after the microphone permission, so it is polled for.
        host.waitUntil(() -> shadowOf(host.app).getLatestPopupWindow() != null);
        View record = shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_record);
        long down = SystemClock.uptimeMillis();
        record.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // The button's press starts the recorder, whose file path is known only once it exists.
        host.waitUntil(() -> AudioRecorder.instance.recorder != null);
        // The written bytes begin with the AMR header text, which the last check reads back from
        // the served file.
        Files.write(Paths.get(AudioRecorder.instance.filePath), new byte[] {'#', '!', 'A', 'M', 'R', '\n', 1, 2});   // the microphone's sound
        // Real time passes as well as event time, so the recording lasts as long as the 700 ms
        // between the press and release events.
        Thread.sleep(700);
        record.dispatchTouchEvent(MotionEvent.obtain(down, down + 700, MotionEvent.ACTION_UP, 1, 1, 0));
        host.waitUntil(() -> answer(web.webView, "returnUpload") != null);
        JSONObject upload = new JSONObject(answer(web.webView, "returnUpload"));
        assertEquals("voice", upload.getString("type"));
        try (InputStream served = new URL(upload.getString("url")).openStream()) {
            // ISO-8859-1 maps each byte to one character, so the first five characters compare the
            // file's first five bytes directly.
            assertEquals("#!AMR", new String(served.readAllBytes(), "ISO-8859-1").substring(0, 5));
        }
    }
}
