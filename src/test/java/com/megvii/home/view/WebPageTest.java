/*
 * Opens the visitor tile and checks what the page gets: its address under the H5 server, the
 * title, a user agent marked as inside the app, and session cookies. It then checks the one visit
 * the backend records.
 */
package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.CookieManager;
import android.widget.TextView;

import com.megvii.home.R;

import java.net.URLDecoder;
import java.util.Collections;

import org.json.JSONObject;
import org.junit.Test;

/** A park page opened in the app: its address, the user's session handed to it, and the visit recorded. */
public class WebPageTest extends WebCase {

    @Test
    public void aTileOpensItsPageWithTheUsersSession() throws Exception {
        CommonWebActivity web = openTile("访客预约");
        String page = backend.url("h5") + "visitor/records";
        assertEquals("访客预约", ((TextView) web.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(page, shadowOf(web.webView).getLastLoadedUrl());
        // The user agent keeps the web view's own string and ends with " inner-app".
        assertTrue(web.webView.getSettings().getUserAgentString().endsWith(" inner-app"));

        String cookies = CookieManager.getInstance().getCookie(page);
        // The cookies for the page's address carry the backend's token for this user.
        assertTrue(cookies, cookies.contains("token=" + backend.accounts.tokenOf(PHONE)));
        // The regex keeps userInfo's value up to the next semicolon; it is URL-encoded JSON
        // holding the mobile and company.
        JSONObject user = new JSONObject(URLDecoder.decode(cookies.replaceAll(".*userInfo=([^;]*).*", "$1"), "utf-8"));
        assertEquals(PHONE, user.getString("mobile"));
        assertEquals("园区一号公司", user.getString("company"));
        String visit = backend.accounts.user(PHONE).userId + ":p120";
        // The visit is recorded later, so the test waits until the list is exactly one entry of
        // the user's id and ":p120".
        host.waitUntil(() -> backend.home.visits().equals(Collections.singletonList(visit)));
    }

}
