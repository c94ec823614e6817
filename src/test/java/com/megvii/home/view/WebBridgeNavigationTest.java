package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.interceptor.ApiConfig;
import com.megvii.home.R;
import com.megvii.home.view.devicecheck.view.TaskMoveActivity;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import org.junit.Test;

/** Pages and screens a page opens through the bridge, its reload parameters, going back with a result, and the web server a page sets. */
public class WebBridgeNavigationTest extends WebCase {

    @Test
    public void aPageOpensPagesAndScreensAndGoesBack() throws Exception {
        CommonWebActivity web = openTile("访客预约");
        call(web.webView, "openPath", "{\"url\":\"https://maps.example/guide\"}");
        Intent guide = shadowOf(host.app).getNextStartedActivity();
        assertEquals("https://maps.example/guide", guide.getStringExtra("url"));
        assertEquals("访客预约", guide.getStringExtra("title"));
        call(web.webView, "openNativePath", "{\"path\":\"transfer_user\",\"id\":\"t3\"}");
        Intent move = shadowOf(host.app).getNextStartedActivity();
        assertEquals(TaskMoveActivity.class.getName(), screen(move));
        assertEquals(2, move.getIntExtra("type", 0));
        host.start(move);

        // the page keeps parameters for its reload; pulled down, it reloads with them
        call(web.webView, "setURLParams", "{\"day\":\"3\"}");
        ((RefreshLayout) web.findViewById(R.id.refreshLayout)).autoRefresh();
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals(backend.url("h5") + "visitor/records?day=3", shadowOf(web.webView).getLastLoadedUrl());

        // a page opened from this one closes and asks this one to reload with its parameter
        call(web.webView, "openPath", "{\"url\":\"visitor/form\",\"title\":\"邀约\",\"closeCurPage\":false}");
        Intent formIntent = shadowOf(host.app).getNextStartedActivity();
        CommonWebActivity form = (CommonWebActivity) host.start(formIntent);
        assertEquals(backend.url("h5") + "visitor/form", shadowOf(form.webView).getLastLoadedUrl());
        call(form.webView, "backPage", "{\"refresh\":true,\"param\":\"v9\"}");
        assertTrue(form.isFinishing());
        shadowOf(web).receiveResult(formIntent, shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        assertEquals(backend.url("h5") + "visitor/records?param=v9", shadowOf(web.webView).getLastLoadedUrl());

        // the outside page can't move the app's web server; the app's own page can
        CommonWebActivity outside = (CommonWebActivity) host.start(guide);
        call(outside.webView, "setServer", "{\"serverUrl\":\"https://maps.example/h5/\"}");
        assertEquals(backend.url("h5"), ApiConfig.getH5Url());
        call(web.webView, "setServer", "{\"serverUrl\":\"" + backend.url("h5v2") + "\"}");
        assertEquals(backend.url("h5v2"), ApiConfig.getH5Url());
    }
}
