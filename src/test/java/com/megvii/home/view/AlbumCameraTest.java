/*
 * Builds one alarm-feedback form and fills its photo list step by step from two sources. Two
 * photos are put into the device's media store in different folders, and the form is opened
 * through the web page's bridge. The album's grid, folder list and preview then decide which photo
 * reaches the form's adapter. The image viewer shows that photo, and a camera shot is appended
 * after it. The steps share that one adapter, so their order matters: the camera's photo is
 * expected at index 1 only because the screenshot is already at index 0.
 */
package com.megvii.home.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.megvii.home.R;
import com.megvii.home.view.report.view.ReportSubmitActivity;
import com.megvii.modcom.adapter.UploadImageRightAdapter;
import com.megvii.modcom.album.view.MultipleAlbumActivity;
import com.megvii.modcom.album.view.PreviewActivity;
import com.megvii.modcom.album.view.adapter.MultipleAlbumImageAdapter;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;
import device.CameraApp;
import device.MediaStoreProvider;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/**
 * A form's photos (the alarm feedback that a page opens through warn_form): picked in the album
 * from the device's photos, previewed before they are taken, viewed on the form, and taken with
 * the camera (AlbumPicker.showPickerPopup).
 */
public class AlbumCameraTest extends WebCase {

    @Test
    public void aFormTakesPhotosFromTheAlbumAndTheCamera() throws Exception {
        // Both images are 60 by 40, so the camera's later 40-pixel-wide shot is told apart from
        // them by its width alone.
        String camera = MediaStoreProvider.addImage(host.app, "Camera", "a.jpg", 60, 40);
        String screenshot = MediaStoreProvider.addImage(host.app, "Screenshots", "b.jpg", 60, 40);
        CommonWebActivity web = openTile("访客预约");
        // The bridge call carries the alarm's id and name; the form it opens is taken as the next
        // started screen.
        call(web.webView, "openNativePath", "{\"path\":\"warn_form\",\"id\":\"a7\",\"alarmName\":\"烟感报警\"}");
        ReportSubmitActivity report = (ReportSubmitActivity) host.next();
        RecyclerView pictures = report.findViewById(R.id.rv_add_pic);

        // the album shows all the device's photos, and its folders
        host.tap(pictures.getChildAt(0).findViewById(R.id.imageIv));
        // Tapping the form's add tile opens a popup, from which the album entry is picked.
        host.tap(popup().findViewById(R.id.btn_pick_photo));
        host.allowPermissions();
        MultipleAlbumActivity album = host.next(MultipleAlbumActivity.class);
        RecyclerView grid = album.findViewById(R.id.gridImageRecyclerView);
        // Waits until both media-store photos appear in the grid.
        host.waitUntil(() -> grid.getChildCount() == 2);
        assertEquals("全部", ((TextView) album.findViewById(R.id.tv_title)).getText().toString());
        host.tap(album.findViewById(R.id.titleLayout));
        RecyclerView folders = album.findViewById(R.id.listImageRecyclerView);
        // Folder names after the first are sorted, so the check does not depend on the order in
        // which the album lists them.
        assertEquals(Arrays.asList("全部", "Camera", "Screenshots"), sorted(HomeTabCase.names(folders, R.id.tvDirectoryName)));

        // both picked, the first left out in the preview: the form gets the second
        MultipleAlbumImageAdapter photos = (MultipleAlbumImageAdapter) grid.getAdapter();
        // The grid's order is not assumed, so the camera photo's position is looked up. If item 0
        // is the screenshot, first is 1 and the second tap goes to 1 - 1 = 0.
        int first = photos.getItem(0).path.equals(camera) ? 0 : 1;
        host.tap(grid.getChildAt(first));
        host.tap(grid.getChildAt(1 - first));
        host.pause();
        host.tap(album.findViewById(R.id.previewTv));
        PreviewActivity preview = (PreviewActivity) host.next();
        // The preview opens on the first of the two picked photos, hence 1/2.
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.selectNumTv)).getText().toString());
        // Unchecking the shown photo (the camera's) leaves one picked, which the done button
        // counts as 完成(1).
        host.tap(preview.findViewById(R.id.checkIv));
        assertEquals("完成(1)", ((TextView) preview.findViewById(R.id.previewDone)).getText().toString());
        host.tap(preview.findViewById(R.id.previewDone));
        assertTrue(album.isFinishing());
        UploadImageRightAdapter form = (UploadImageRightAdapter) pictures.getAdapter();
        // Only the photo still checked in the preview reaches the form.
        assertEquals(Arrays.asList(screenshot), form.getImages());

        // a tap on it shows it in the image viewer
        host.tap(pictures.getChildAt(0).findViewById(R.id.imageIv));
        // The viewer's pager holds one page because the form holds one image.
        ImagePreviewActivity viewer = (ImagePreviewActivity) host.next();
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_pages)).getAdapter().getCount());

        // the camera's photo is added after it
        host.tap(pictures.getChildAt(1).findViewById(R.id.imageIv));
        // With one image on the form, the add tile is now at position 1.
        host.tap(popup().findViewById(R.id.btn_take_photo));
        host.allowPermissions();
                CameraApp.takePhoto(report, 40, 30);
        assertEquals(2, form.getImages().size());
        // The width 40 passed to takePhoto shows that the second entry is the camera's photo.
        assertEquals(40, BitmapFactory.decodeFile(form.getImages().get(1)).getWidth());
    }

    /**
     * Content view of the latest popup window the app showed, the form's photo-source choice here.
     */
    private View popup() {
        return shadowOf(host.app).getLatestPopupWindow().getContentView();
    }

    /**
     * Sorts in place every entry after the first, keeping the all-photos entry on top; for example
     * ["全部", "Screenshots", "Camera"] becomes ["全部", "Camera", "Screenshots"]. The list passed in
     * is changed and returned.
     */
    private static List<String> sorted(List<String> names) {
        names.subList(1, names.size()).sort(null);
        return names;
    }
}
