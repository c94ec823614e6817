package com.megvii.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.megvii.home.view.CommonWebActivity;
import com.megvii.personal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Me tab → 一卡通: the balance from the member sync, and the balance, bill and order pages in the web screen. */
public class WalletTest extends MeTabCase {

    @Test
    public void theBalanceShowsAndEachEntryOpensItsPage() {
        backend.accounts.addCompany(PHONE, "c1", "星河科技");
        backend.wallet.setBalance(PHONE, 12345);
        openMeTab();
        Activity wallet = open(main.findViewById(R.id.ll_pay_code));
        assertTrue(wallet instanceof PayActivity);
        host.waitUntil(() -> text(wallet, R.id.tv_balance).equals("¥123.45"));

        String[][] pages = {{"ll_balance", "user/member-center"}, {"ll_bill", "user/my-bill"}, {"ll_order", "special-offer"}};
        for (String[] page : pages) {
            host.tap(wallet.findViewById(wallet.getResources().getIdentifier(page[0], "id", wallet.getPackageName())));
            CommonWebActivity web = (CommonWebActivity) host.next();
            assertEquals("一卡通", text(web, R.id.tv_title));
            assertEquals(backend.url("h5") + page[1], shadowOf(web.webView).getLastLoadedUrl());
            web.finish();
        }

        // recharge is a WeChat mini program, and this phone has no WeChat
        host.tap(wallet.findViewById(R.id.ll_online_recharge));
        assertEquals("手机未安装微信", ShadowToast.getTextOfLatestToast());
    }
}
