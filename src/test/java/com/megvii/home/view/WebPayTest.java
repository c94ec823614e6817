package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import alipay.ShadowPayTask;
import com.megvii.home.R;
import com.youth.banner.Banner;

import java.net.URLEncoder;

import org.junit.Test;

/** A page's payment links: Alipay's through its SDK (unpaid on this host), WeChat Pay's by the WeChat app or its H5 cashier. */
public class WebPayTest extends WebCase {

    @Test
    public void anAlipayLinkGoesToAlipayAndThePayResultBackToTheCaller() throws Exception {
        backend.home.addBanner("停车缴费", 2, backend.url("h5") + "parking/pay");
        signIn();
        Banner banner = main.findViewById(R.id.main_viewpager);
        host.waitUntil(() -> ((ViewGroup) ((ViewGroup) banner.getViewPager2()).getChildAt(0)).getChildCount() > 0);
        RecyclerView pages = (RecyclerView) ((ViewGroup) banner.getViewPager2()).getChildAt(0);
        CommonWebActivity web = (CommonWebActivity) host.start(opened(pages.getChildAt(0)));
        assertEquals(backend.url("h5") + "parking/pay", shadowOf(web.webView).getLastLoadedUrl());

        // the page goes to Alipay's H5 cashier: the SDK takes the link instead of the web view
        String cashier = "https://mclient.alipay.com/home/exterfaceAssign.htm?service=alipay.wap.create.direct.pay.by.user"
                + "&out_trade_no=P1001&total_fee=5.00&return_url=" + URLEncoder.encode(backend.url("h5") + "parking/paid", "utf-8");
        assertTrue(navigate(web, cashier));
        host.waitUntil(() -> shadowOf(web).getResultIntent() != null);
        assertTrue(ShadowPayTask.orders.get(0).contains("out_trade_no=P1001"));
        assertEquals(backend.url("h5") + "parking/pay", shadowOf(web.webView).getLastLoadedUrl());     // unpaid: no return page

        web.onBackPressed();
        assertTrue(web.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(web).getResultCode());
        assertEquals("alipay", shadowOf(web).getResultIntent().getStringExtra("payResult"));
    }
}
