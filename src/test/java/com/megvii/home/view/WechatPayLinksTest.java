/*
 * The page's link handling is checked through navigate, which returns true when the screen's
 * client takes a link itself and false when the web view loads it. The WeChat scheme link goes out
 * as a view intent, and WeChat Pay's H5 cashier loads in place with a Referer header. A payResult
 * is set on the screen. An ordinary H5 link loads without any payment.
 */
package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import alipay.ShadowPayTask;

import org.junit.Test;

/** WeChat Pay links of a page: the WeChat app's link opens it, its H5 cashier loads with the Referer it needs; other links load. */
public class WechatPayLinksTest extends WebCase {

    @Test
    public void weChatPayLinksAndOtherLinks() throws Exception {
        CommonWebActivity web = openTile("访客预约");
        // Taken by the screen, the weixin link is handed to Android as an ACTION_VIEW intent with
        // the same URI.
        assertTrue(navigate(web, "weixin://wap/pay?prepayid=wx2001"));
        Intent wechat = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        assertEquals(Uri.parse("weixin://wap/pay?prepayid=wx2001"), wechat.getData());

        String tenpay = "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx2001";
        // The cashier link is also taken, yet loaded in the same web view with the Referer it
        // needs; the screen's result becomes wechatPay.
        assertTrue(navigate(web, tenpay));
        assertEquals(tenpay, shadowOf(web.webView).getLastLoadedUrl());
        assertEquals("https://pay-portal.example", shadowOf(web.webView).getLastAdditionalHttpHeaders().get("Referer"));
        assertEquals("wechatPay", shadowOf(web).getResultIntent().getStringExtra("payResult"));

        // An H5 link is not taken, so the web view loads it, and no Alipay order is made.
        assertFalse(navigate(web, backend.url("h5") + "visitor/form"));
        assertEquals(backend.url("h5") + "visitor/form", shadowOf(web.webView).getLastLoadedUrl());
        assertTrue(ShadowPayTask.orders.isEmpty());
    }
}
