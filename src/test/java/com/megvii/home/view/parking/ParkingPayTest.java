package com.megvii.home.view.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.megvii.home.R;
import com.megvii.home.view.CommonWebActivity;
import com.megvii.home.view.parking.view.ParkingFeeActivity;

import java.time.LocalDateTime;
import java.util.Collections;

import org.junit.Test;

/** Paying for one's own car: without a bound car the visitor screen; with one, the first car's pay page, whose payment is recorded. */
public class ParkingPayTest extends ParkingCase {

    @Test
    public void theFirstBoundCarsFeeIsPaidAndRecorded() {
        Activity visitor = openEntry(2);
        assertTrue(visitor instanceof ParkingFeeActivity);
        host.tap(visitor.findViewById(R.id.ll_back));

        backend.parking.bind(userId, "浙A00001", "Zhao", PHONE);
        backend.parking.bind(userId, "浙A00002", "Zhao", PHONE);
        backend.parking.entered("浙A00001", LocalDateTime.now().minusMinutes(30));
        host.pause();
        CommonWebActivity web = (CommonWebActivity) openEntry(2);
        String page = shadowOf(web.webView).getLastLoadedUrl();
        assertTrue(page, page.endsWith("&amount=5.00"));

        // the page pays by WeChat's H5 cashier, and the user comes back
        assertTrue(shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView,
                "https://wx.tenpay.com/cgi-bin/mmpayweb-bin/checkmweb?prepay_id=wx1"));
        web.onBackPressed();
        returnTo(home, web);
        String trade = page.replaceAll(".*tradeId=(\\w+).*", "$1");
        host.waitUntil(() -> backend.parking.payRecords().equals(Collections.singletonList("浙A00001:" + trade)));
    }
}
