/*
 * Sets up two alarm orders assigned to the user behind PHONE, a colleague with a company, and one
 * image and one video on the device. It then calls the web view's native bridge twice. The
 * warn_form path opens the report form, which gets a text, a status from a popup, and a photo and
 * a video through the album before it is submitted. The backend's smoke order then holds status
 * "40" and one feedback entry. The transfer_user path opens the hand-over screen, where the single
 * colleague is chosen and confirmed, so the water order's handler becomes that colleague.
 */
package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentValues;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.Alarms;
import com.megvii.home.R;
import com.megvii.home.view.devicecheck.view.TaskMoveActivity;
import com.megvii.home.view.report.view.ReportSubmitActivity;
import com.megvii.modcom.album.view.MultipleAlbumActivity;
import device.MediaStoreProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** An alarm's page: its work order answered with feedback (text, status, a photo and a video), another handed to a colleague. */
public class AlarmFeedbackTest extends WebCase {

    @Test
    public void alarmPageSendsFeedbackAndHandsAnOrderOver() throws Exception {
        String me = backend.accounts.user(PHONE).userId;
        Alarms.Order smoke = backend.alarms.addOrder("烟感报警", me);
        Alarms.Order water = backend.alarms.addOrder("水浸报警", me);
        String colleague = backend.accounts.addUser("13800000031", "Pass1234", "Sun").userId;
        backend.accounts.addCompany("13800000031", "c1", "园区一号公司");
        MediaStoreProvider.addImage(host.app, "Camera", "smoke.jpg", 60, 40);
        File clip = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera/smoke.mp4");
        // The bytes are written only so a file exists at the path the media row below points to.
        Files.write(clip.toPath(), new byte[] {0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        ContentValues video = new ContentValues();
        video.put(MediaStore.MediaColumns.DATA, clip.getPath());
        video.put(MediaStore.MediaColumns.MIME_TYPE, "video/mp4");
        // The row pairs the written clip's path with a video MIME type and a 5000 ms duration, so
        // the album can list it as a video.
        video.put(MediaStore.Video.VideoColumns.DURATION, 5000);
        host.app.getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, video);

        // This tile's web view is used only as the target of the bridge calls below.
        CommonWebActivity web = openTile("访客预约");
        call(web.webView, "openNativePath", "{\"path\":\"warn_form\",\"id\":\"" + smoke.id + "\",\"alarmName\":\"烟感报警\"}");
        ReportSubmitActivity report = (ReportSubmitActivity) host.next();
        assertEquals("烟感报警", ((TextView) report.findViewById(R.id.tv_type_name)).getText().toString());
        ((EditText) report.findViewById(R.id.et_content)).setText("厨房油烟，误触发");
        host.tap(report.findViewById(R.id.ll_feedback));
        // Picks the first status in the popup; the assertions below expect it to be stored as
        // feedType 误报 with order status "40".
        host.tap(((RecyclerView) popup().findViewById(R.id.recyclerView)).getChildAt(0));
        pick(report, R.id.rv_add_pic);
        pick(report, R.id.rv_add_video);
        host.tap(report.findViewById(R.id.btn_submit));
        host.waitUntil(report::isFinishing);
        assertEquals("40", smoke.status);
        assertEquals("厨房油烟，误触发", smoke.feedbacks.get(0).get("feedback"));
        assertEquals("误报", smoke.feedbacks.get(0).get("feedType"));
        // the photo goes by the name of its uploaded file, the video by its address
        assertEquals(Arrays.asList(backend.content.uploads().get(0).replaceAll(".*/", "")), smoke.feedbacks.get(0).get("pictures"));
        assertEquals(1, ((List<?>) smoke.feedbacks.get(0).get("videos")).size());

        call(web.webView, "openNativePath", "{\"path\":\"transfer_user\",\"id\":\"" + water.id + "\"}");
        TaskMoveActivity move = (TaskMoveActivity) host.next();
        // Remembers the popup shown before the tap, so the wait below can tell when the colleague
        // list has replaced it.
        PopupWindow states = shadowOf(host.app).getLatestPopupWindow();
        host.tap(move.findViewById(R.id.ll_choose_man));
        host.waitUntil(() -> shadowOf(host.app).getLatestPopupWindow() != states);
        RecyclerView colleagues = popup().findViewById(R.id.recyclerView);
        // The list loads asynchronously; one row is expected, the colleague added above.
        host.waitUntil(() -> colleagues.getChildCount() == 1);
        host.tap(colleagues.getChildAt(0));
        host.tap(move.findViewById(R.id.tv_confirm));
        host.waitUntil(move::isFinishing);
        assertEquals(colleague, water.handlerId);
        // The hand-over screen reports refresh=true in its result for whoever opened it.
        assertTrue(shadowOf(move).getResultIntent().getBooleanExtra("refresh", false));
    }

    /** Adds the device's one photo or video to a list of the form through the album. */
    private void pick(ReportSubmitActivity report, int list) {
        host.tap(((RecyclerView) report.findViewById(list)).getChildAt(0).findViewById(R.id.imageIv));
        // Read before the tap, because the album asks for storage access only while it is not
        // granted: the first pick asks, the second does not.
        boolean asked = host.app.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED;
        host.tap(popup().findViewById(R.id.btn_pick_photo));
        if (asked) {
            host.allowPermissions();          // the first time only
        }
        // The album starts only after the permission result, so this waits for its start request
        // to appear.
        host.waitUntil(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        MultipleAlbumActivity album = (MultipleAlbumActivity) host.next();
        RecyclerView grid = album.findViewById(R.id.gridImageRecyclerView);
        // The grid fills asynchronously; it should show the device's single matching item.
        host.waitUntil(() -> grid.getChildCount() == 1);
        host.tap(grid.getChildAt(0));
        host.pause();
        host.tap(album.findViewById(R.id.previewDone));
        // Before the pick the list had one entry, the add cell tapped at index 0; a count of two
        // means the picked item joined it.
        host.waitUntil(() -> ((RecyclerView) report.findViewById(list)).getAdapter().getItemCount() == 2);
    }

    private View popup() {
        // Returns the content of the most recently shown popup, so it must be called after the tap
        // that shows the intended one.
        return shadowOf(host.app).getLatestPopupWindow().getContentView();
    }
}
