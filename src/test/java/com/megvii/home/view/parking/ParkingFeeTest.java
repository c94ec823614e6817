/*
 * Drives the parking home screen's first entry, the visitor fee, through the test host against a
 * fake backend. The backend records a car entering 90 minutes ago. A plate that is too short is
 * refused with a toast and stays in the view. The full plate then opens a web page whose address
 * carries a trade id and the fee.
 */
package com.megvii.home.view.parking;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.megvii.home.R;
import com.megvii.home.view.CommonWebActivity;
import com.megvii.home.view.parking.view.ParkingFeeActivity;
import com.megvii.home.view.parking.view.widget.CarNumView;

import java.time.LocalDateTime;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** A visitor's car: its plate typed on the plate keyboard, the fee it owes and the pay page. */
public class ParkingFeeTest extends ParkingCase {

    @Test
    public void aVisitorsPlateOpensThePayPageOfItsFee() {
        // The 10.00 checked at the end is the backend's fee for this 90-minute stay.
        backend.parking.entered("浙A12345", LocalDateTime.now().minusMinutes(90));
        ParkingFeeActivity fee = (ParkingFeeActivity) openEntry(0);
        CarNumView plate = fee.findViewById(R.id.carNumView);

        // Six characters make no valid plate, so the search below is refused and the typed text is
        // kept.
        type(plate, "浙A123");
        host.tap(fee.findViewById(R.id.btn_select));
        assertEquals("请输入合法的车牌号", ShadowToast.getTextOfLatestToast());
        assertEquals("浙A123", plate.getCarNum());

        // Tapping the fee row comes before typing again; type() then clicks the plate view's
        // current cell and adds each key in turn.
        host.tap(fee.findViewById(R.id.ll_parking_fee));
        type(plate, "浙A12345");
        host.tap(fee.findViewById(R.id.btn_select));
        CommonWebActivity web = (CommonWebActivity) host.next();
        String page = shadowOf(web.webView).getLastLoadedUrl();
        // The pay page lives under the backend's h5 address, with the trade id first and the
        // amount last.
        assertTrue(page, page.startsWith(backend.url("h5") + "parking/pay?tradeId="));
        assertTrue(page, page.endsWith("&amount=10.00"));
    }
}
