/*
 * Checks the main screen's park-map tab. Selecting the bottom menu's second item shows the web
 * fragment, found by its class name as tag. The test checks its title and loaded url, the user
 * agent's " inner-app" suffix, and the session token in the h5 host's cookie. It then checks the
 * bridge: the page is sent the user's location, answers getUserInfo, and opens a path as a new
 * screen.
 */
package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;

import java.net.URLDecoder;

import org.json.JSONObject;
import org.junit.Test;

/** The park-map tab of the main screen: its page with the user's session, and the bridge. */
public class ParkMapTabTest extends WebCase {

    @Test
    public void theMapTabLoadsItsPageWithTheSessionAndTheBridge() throws Exception {
        signIn();
        host.pause();
        // Child 1 of the bottom menu is the map tab.
        host.tap(((RecyclerView) main.findViewById(R.id.rv_menu)).getChildAt(1));
        CommonWebFragment map = (CommonWebFragment) ((FragmentActivity) main).getSupportFragmentManager()
                .findFragmentByTag(CommonWebFragment.class.getName());
        assertTrue(map.isVisible());
        assertEquals("园区导航", ((TextView) map.getView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("https://test204.fengmap.com/jy/#/?p=true", shadowOf(map.webView).getLastLoadedUrl());
        assertTrue(map.webView.getSettings().getUserAgentString().endsWith(" inner-app"));
        assertTrue(CookieManager.getInstance().getCookie(backend.url("h5")).contains("token=" + backend.accounts.tokenOf(PHONE)));

        // the map page is told where the user is, and answered through the bridge
        host.waitUntil(() -> answer(map.webView, "returnUserCurLocation") != null);
        // The position is longitude first: the place set up at latitude 30.27 and longitude 120.15
        // is sent as [120.15,30.27].
        assertEquals("[120.15,30.27]", new JSONObject(answer(map.webView, "returnUserCurLocation")).getString("position"));
        call(map.webView, "getUserInfo", null);
        // The user info arrives URL-encoded, so it is decoded before its JSON is read.
        assertEquals(PHONE, new JSONObject(URLDecoder.decode(answer(map.webView, "returnUserInfo"), "utf-8")).getString("mobile"));
        call(map.webView, "openPath", "{\"url\":\"bus/map\",\"title\":\"班车\"}");
        // The relative url bus/map is expected to be resolved against the h5 base.
        assertEquals(backend.url("h5") + "bus/map", shadowOf(host.app).getNextStartedActivity().getStringExtra("url"));
    }
}
