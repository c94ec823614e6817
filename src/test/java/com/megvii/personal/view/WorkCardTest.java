package com.megvii.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.TextView;

import com.megvii.personal.R;

import org.junit.Test;

/** Me tab → 我的工牌: without a company the user is sent to authenticate; with one, the card's QR image from the server. */
public class WorkCardTest extends MeTabCase {

    @Test
    public void theCardShowsOnceTheUserHasACompany() throws Exception {
        openMeTab();
        host.tap(main.findViewById(R.id.ll_card));
        host.waitUntil(() -> host.dialog() != null && host.dialog().isShowing());
        assertEquals("请完成企业认证再操作", ((TextView) host.dialog().findViewById(R.id.tv_content)).getText().toString());
        Activity auth = open(host.dialog().findViewById(R.id.tv_confirm));
        assertTrue(auth instanceof CompanyAuthActivity);
        auth.finish();

        // the park approves the company meanwhile: the tab asks for the user again before it decides
        backend.accounts.addCompany(PHONE, "c1", "星河科技");
        host.resume(main);
        host.pause();
        host.tap(main.findViewById(R.id.ll_card));
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        Activity card = host.next();
        assertTrue(card instanceof MyWorkCardActivity);
        assertEquals("Lily", text(card, R.id.tv_username));
        assertEquals("星河科技", text(card, R.id.tv_user_company));
        ImageView code = card.findViewById(R.id.iv_qrcode);
        host.waitUntil(() -> code.getDrawable() != null);
        assertEquals("{\"userId\":\"" + user.userId + "\",\"enterpriseId\":\"c1\"}", qr(code));
    }
}
