/*
 * Signs in, then edits the nickname, sex and e-mail, each in its own screen opened from the
 * personal info page. After each edit the screen finishes, the info page is resumed and shows the
 * value, and the backend account is checked last. The QR page must encode a JSON object carrying
 * the IM user id. The Me tab, resumed at the end, fetches the user again and must show the new
 * nickname.
 */
package com.megvii.personal.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ImageView;

import com.megvii.personal.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Me tab → 个人信息: the user's data, each field edited, saved and shown after, and my QR code. */
public class ProfileTest extends MeTabCase {

    @Test
    public void editsAreSavedAndShownAndTheQrCodeCarriesTheImId() throws Exception {
        openMeTab();
        assertEquals("Lily", text(main, R.id.tv_nickname));
        assertEquals(PHONE, text(main, R.id.tv_phone));
        // A user without a company shows the work card as 未设置.
        assertEquals("未设置", text(main, R.id.tv_card));

        Activity info = open(main.findViewById(R.id.ll_infomation));
        assertTrue(info instanceof PersonalInfoActivity);

        Activity nickname = open(info.findViewById(R.id.ll_nickname));
        assertEquals("Lily", text(nickname, R.id.et_nickname));
        // Surrounding spaces are trimmed before saving: " Lina " is shown and stored as Lina.
        type(nickname, R.id.et_nickname, " Lina ");
        host.tap(nickname.findViewById(R.id.tv_right));
        host.waitUntil(nickname::isFinishing);
        host.resume(info);
        assertEquals("Lina", text(info, R.id.tv_nickname));

        Activity sex = open(info.findViewById(R.id.ll_sex));
        host.tap(sex.findViewById(R.id.ll_male));
        host.tap(sex.findViewById(R.id.tv_right));
        host.waitUntil(sex::isFinishing);
        host.resume(info);
        assertEquals("男", text(info, R.id.tv_sex));

        Activity email = open(info.findViewById(R.id.ll_email));
        type(email, R.id.et_email, "lina@example");
        host.tap(email.findViewById(R.id.tv_right));
        assertEquals("请填写正确的邮箱", ShadowToast.getTextOfLatestToast());
        assertFalse(email.isFinishing());
        type(email, R.id.et_email, "lina@example.com");
        host.tap(email.findViewById(R.id.tv_right));
        host.waitUntil(email::isFinishing);
        host.resume(info);
        assertEquals("lina@example.com", text(info, R.id.tv_email));
        assertEquals("Lina", user.nickname);
        // Choosing male is stored on the account as gender "1".
        assertEquals("1", user.gender);
        assertEquals("lina@example.com", user.email);

        Activity qrcode = open(info.findViewById(R.id.ll_qrcode));
        assertEquals("Lina", text(qrcode, R.id.tv_username));
        ImageView code = qrcode.findViewById(R.id.iv_qrcode);
        // The QR image is drawn asynchronously, so decoding waits for a drawable.
        host.waitUntil(() -> code.getDrawable() != null);
        assertEquals("{\"contentType\":\"1\",\"imUserId\":\"" + user.imUserId + "\"}", qr(code));

        // back on the tab, the user is fetched again: the server's copy has the new name
        qrcode.finish();
        info.finish();
        host.resume(main);
        host.waitUntil(() -> text(main, R.id.tv_nickname).equals("Lina"));
    }
}
