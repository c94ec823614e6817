/*
 * Shows what a user of no company meets on the company-only entries. The setup marks 访客预约 as
 * needing company authentication, and this user is given no company. Tapping that tile, or the
 * work card in the plus popup, starts no screen and shows a dialog instead. The dialog's confirm
 * button leads to company authentication.
 */
package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.privacy.dialog.HomeAddPopup;
import com.megvii.home.R;
import com.megvii.personal.view.CompanyAuthActivity;

import org.junit.Test;

/** A user of no company: a tile for company users and the work card ask for the company's authentication first. */
public class CompanyGateTest extends HomeTabCase {

    @Test
    public void withoutACompanyTheGatedEntriesAskForIt() {
        RecyclerView grid = signIn();
        // A null intent means the tap started no screen.
        assertNull(opened(tile(grid, "访客预约")));
        assertEquals("请完成企业认证再操作", ((TextView) host.dialog().findViewById(R.id.tv_content)).getText().toString());
        assertEquals(CompanyAuthActivity.class.getName(), screen(opened(host.dialog().findViewById(R.id.tv_confirm))));

        host.tap(main.findViewById(R.id.iv_home_add));
        // The work card entry of the plus popup is gated the same way as the tile.
        assertNull(opened(((HomeAddPopup) shadowOf(host.app).getLatestPopupWindow()).findViewById(R.id.ll_my_qrcode)));
        assertTrue(host.dialog().isShowing());
        assertEquals(CompanyAuthActivity.class.getName(), screen(opened(host.dialog().findViewById(R.id.tv_confirm))));
    }
}
