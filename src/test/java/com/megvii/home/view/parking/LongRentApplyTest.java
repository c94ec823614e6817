/*
 * Fills and sends a long-rent application as the signed-in user. The form takes typed fields and
 * two popup choices. The cars are picked on a separate screen whose result returns to the form,
 * and one album photo is added to each of the two licence rows. The backend's application is then
 * looked up by the code at the front of its entry, and its stored fields and licence lists are
 * compared with what was entered and uploaded.
 */
package com.megvii.home.view.parking;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;
import com.megvii.home.view.ServicesCase;
import com.megvii.home.view.parking.view.LongRentApplyActivity;
import com.megvii.home.view.parking.view.LongRentChooseCarActivity;
import com.megvii.modcom.album.view.MultipleAlbumActivity;
import device.MediaStoreProvider;

import java.util.Arrays;
import java.util.Map;

import org.junit.Test;

/** Applying for a long-term space: the form, two bound cars chosen, their licence photos from the album uploaded, the application sent. */
public class LongRentApplyTest extends ServicesCase {

    @Test
    public void anApplicationIsSentWithCarsAndLicencePhotos() throws Exception {
        // The two cars bound to the user fill the car screen below.
        backend.parking.bind(userId, "浙A00001", "Zhao", PHONE);
        backend.parking.bind(userId, "浙A00002", "Zhao", PHONE);
        // There is one image in the media store, so the album grid shows a single tile.
        MediaStoreProvider.addImage(host.app, "Camera", "licence.jpg", 60, 40);

        LongRentApplyActivity apply = (LongRentApplyActivity) openTile("长租申请");
        String[] values = {"A区长租", "Zhao", PHONE, "zhao@park.cn", "园区一号公司", "Qian"};
        int[] fields = {R.id.et_title, R.id.et_user_name, R.id.et_phone, R.id.et_email, R.id.et_company, R.id.et_use_user_name};
        // The values and fields arrays line up by index.
        for (int i = 0; i < fields.length; i++) {
            ((EditText) apply.findViewById(fields[i])).setText(values[i]);
        }
        host.tap(apply.findViewById(R.id.ll_rent_type));
        choose("非固定车位");
        host.tap(apply.findViewById(R.id.ll_rent_time));
        // This rent time choice is sent as applyMonth 6.
        choose("6月");

        LongRentChooseCarActivity cars = (LongRentChooseCarActivity) tapOpens(apply.findViewById(R.id.ll_apply_car));
        RecyclerView list = cars.findViewById(R.id.rv_list);
        host.waitUntil(() -> count(list) == 2);
        host.tap(row(list, 0).findViewById(R.id.iv_check));
        host.tap(row(list, 1).findViewById(R.id.iv_check));
        // The title's right button confirms the two checked cars.
        host.tap(cars.findViewById(R.id.tv_right));
        returnTo(apply, cars);
        // The chosen plates are joined by semicolons.
        assertEquals("浙A00001;浙A00002", text(apply.getWindow().getDecorView(), R.id.tv_apply_car));

        pickLicence(apply, R.id.rv_driver);
        // The driver row is done first and then the travel row, so their uploads come in that
        // order.
        pickLicence(apply, R.id.rv_travel);
        host.tap(apply.findViewById(R.id.tv_right));
        host.waitUntil(apply::isFinishing);
        // Each application entry is its code, a colon and its status.
        String code = backend.parking.applications().get(0).split(":")[0];
        Map<String, Object> sent = backend.parking.application(code);
        // The chosen rent type is sent as rentalForm 1, and the new application has status 0.
        assertEquals(Arrays.asList("A区长租", "Zhao", "Qian", 1, 6, 0),
                Arrays.asList(sent.get("title"), sent.get("applyUserName"), sent.get("useUserName"), sent.get("rentalForm"), sent.get("applyMonth"), sent.get("status")));
        // Each licence list holds only the upload made for its own row.
        assertEquals(backend.content.uploads().subList(0, 1), sent.get("driveLicenseList"));
        assertEquals(backend.content.uploads().subList(1, 2), sent.get("travelLicenseList"));
    }

    /** Picks the device's photo in the album for a licence's row of photos. */
    private void pickLicence(LongRentApplyActivity apply, int photos) {
        // The first tile of the row opens the photo popup, and its pick button opens the album.
        host.tap(row(apply.findViewById(photos), 0).findViewById(R.id.imageIv));
        host.tap(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo));
        MultipleAlbumActivity album = (MultipleAlbumActivity) awaitNext();
        RecyclerView grid = album.findViewById(R.id.gridImageRecyclerView);
        host.waitUntil(() -> grid.getChildCount() == 1);
        host.tap(grid.getChildAt(0));
        host.pause();
        // Done closes the album with the one chosen photo, which the form then uploads.
        host.tap(album.findViewById(R.id.previewDone));
    }
}
