package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;
import com.megvii.home.R;

import org.junit.Test;

/** A page opened from a tapped push notice (a path on the H5 server) or from a scanned link. */
public class WebPageSourcesTest extends WebCase {

    @Test
    public void aNoticeOrAScanOpensItsPage() throws Exception {
        signIn();
        // a tapped push notice of an H5 page names the page by its path on the H5 server
        host.app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(host.app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"jump-type\":2,\"jump-url\":\"/repair/form\",\"title\":\"报修\"}"));
        host.idle();
        CommonWebActivity web = (CommonWebActivity) host.next();
        assertEquals(backend.url("h5") + "repair/form", shadowOf(web.webView).getLastLoadedUrl());
        // a scanned code that is a link opens it as it is
        host.tap(main.findViewById(R.id.iv_scan));
        host.allowPermissions();
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        host.start(shadowOf(host.app).getNextStartedActivity().putExtra("code", "http://127.0.0.1/h5/bus/time?line=2"));
        web = (CommonWebActivity) host.next();
        assertEquals("http://127.0.0.1/h5/bus/time?line=2", shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("乘车记录", ((TextView) web.findViewById(R.id.tv_right)).getText().toString());
        assertTrue(backend.home.visits().isEmpty());
    }
}
