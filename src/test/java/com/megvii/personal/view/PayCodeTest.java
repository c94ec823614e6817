package com.megvii.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.ImageView;

import app.pay.dialog.PaySuccessDialog;
import com.megvii.personal.R;

import java.time.Duration;
import java.util.Collections;

import org.junit.Test;

/**
 * Me tab → 一卡通 → 付款码: the code drawn as a QR code, polled every 2 s while unpaid (a billing
 * service: only the test's own call pays), the payment shown, then polled again.
 */
public class PayCodeTest extends MeTabCase {

    @Test
    public void theCodeIsPolledUntilABoothChargesIt() throws Exception {
        backend.accounts.addCompany(PHONE, "c1", "星河科技");
        backend.wallet.setBalance(PHONE, 5000);
        openMeTab();
        Activity wallet = open(main.findViewById(R.id.ll_pay_code));
        Activity pay = open(wallet.findViewById(R.id.ll_pay_code));
        assertTrue(pay instanceof MyPayCodeActivity);
        ImageView image = pay.findViewById(R.id.iv_qrcode);
        host.waitUntil(() -> image.getBackground() != null);
        String code = qr(image);
        assertTrue(code, code.matches("\\d{18}"));

        host.waitUntil(() -> polls() == 1);
        host.waitUntil(() -> timePasses() && polls() == 2);
        assertFalse(host.dialog() instanceof PaySuccessDialog);

        backend.wallet.pay(code, 1250, "一号食堂");
        host.waitUntil(() -> timePasses() && host.dialog() instanceof PaySuccessDialog);
        Dialog paid = host.dialog();
        assertEquals("￥12.50", text(paid.findViewById(android.R.id.content), R.id.tv_pay_money));
        assertEquals("收款人：一号食堂", text(paid.findViewById(android.R.id.content), R.id.tv_booth_name));

        host.tap(paid.findViewById(R.id.tv_return));
        host.waitUntil(() -> polls() == 4);
        host.tap(pay.findViewById(R.id.ll_refresh));
        host.waitUntil(() -> !qrOrEmpty(image).equals(code));

        wallet.finish();
        pay.finish();
        host.resume(main);
        host.pause();
        Activity again = open(main.findViewById(R.id.ll_pay_code));
        host.waitUntil(() -> text(again, R.id.tv_balance).equals("¥37.50"));
    }

    /** A tenth of a second passes on the phone (the next poll comes 2 s after the last one's answer, whenever that comes). */
    private static boolean timePasses() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return true;
    }

    private int polls() {
        return Collections.frequency(backend.calls(), "GET v1/haofan/get_pay");
    }

    private static String qrOrEmpty(ImageView image) {
        try {
            return qr(image);
        } catch (Exception e) {
            return "";
        }
    }
}
