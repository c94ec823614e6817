/*
 * Walks a guard through a whole patrol round, from the list to the task detail. Starting the round
 * turns its button into save and sets the task's status to 1. Checkpoints must be scanned in the
 * task's order. The gate is signed as normal with a note and an album photo, and the store is
 * signed as an exception with a camera photo. Saving closes the detail and the list reloads.
 * Ticking and submitting the task sets status 6 and stores each point's location, note and photos
 * in the fake backend.
 */
package com.megvii.home.view.patrol;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import amap.AMapServices;
import backend.Patrols;
import com.megvii.home.R;
import com.megvii.home.view.devicecheck.TaskCase;
import com.megvii.home.view.patrol.view.PatrolDetailActivity;
import com.megvii.home.view.patrol.view.PatrolSignActivity;
import com.megvii.home.view.patrol.view.PatrolTaskListActivity;
import com.megvii.home.view.patrol.view.adapter.PatrolTaskAdapter;
import com.megvii.modcom.album.view.MultipleAlbumActivity;
import device.CameraApp;
import device.MediaStoreProvider;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Patrol: the guard starts a round, signs its checkpoints in order where the device is (a photo
 * from the album on one, a live photo where the point asks for one), saves it, and submits it
 * from the list for approval.
 */
public class PatrolTest extends TaskCase {

    @Test
    public void guardWalksARoute() throws Exception {
        // The album's only image, used when the gate is signed.
        MediaStoreProvider.addImage(host.app, "Camera", "gate.jpg", 60, 40);
        AMapServices.place("浙江省", "杭州市", "园区北门", 30.27, 120.15);
        int gate = backend.patrols.addCheckpoint("北门", "QR-GATE", 0, "门禁/检查门禁是否正常");
        int store = backend.patrols.addCheckpoint("仓库", "QR-STORE", 1);
        // The checkpoints go gate first, then store, which is the order the scans below must
        // follow.
        Patrols.Task task = backend.patrols.addTask("夜间巡更", worker, reviewer, true, gate, store);
        PatrolTaskListActivity list = (PatrolTaskListActivity) openTile(WORKER, "巡更");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows(rows, 1);
        PatrolDetailActivity detail = (PatrolDetailActivity) openRow(rows.getChildAt(0));
        RecyclerView points = detail.findViewById(R.id.rv_list);
        rows(points, 2);
        host.tap(button(detail, R.id.tv_begin));
        // The same button now reads "保存" and will later save the round.
        host.waitUntil(() -> text(button(detail, R.id.tv_begin)).equals("保存"));
        assertEquals(1, task.status);

        // the route is walked in order: the store's code is refused before the gate's
        host.tap(detail.findViewById(R.id.iv_right));
        scan("QR-STORE");
        // Scanning the store's code before the gate's is refused with a toast, and no sign-in
        // opens.
        assertEquals("该巡更点不是目前可执行的巡更点", ShadowToast.getTextOfLatestToast());
        host.tap(detail.findViewById(R.id.iv_right));
        scan("QR-GATE");
        PatrolSignActivity sign = (PatrolSignActivity) next();
        host.waitUntil(() -> text(sign, R.id.et_location).equals("园区北门"));
        ((EditText) sign.findViewById(R.id.et_tag)).setText("门禁正常");
        RecyclerView photos = sign.findViewById(R.id.rv_picture);
        // Tapping the first photo cell opens a popup that offers the album.
        host.tap(photos.getChildAt(0).findViewById(R.id.imageIv));
        shadowOf(host.app).getNextStartedActivity();      // the system's dialog for the screen's own storage request, dismissed
        host.tap(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_pick_photo));
        // Permissions are granted only after the album is chosen, and then the album screen opens.
        host.allowPermissions();
        MultipleAlbumActivity album = (MultipleAlbumActivity) next();
        RecyclerView grid = album.findViewById(R.id.gridImageRecyclerView);
        rows(grid, 1);
        host.tap(grid.getChildAt(0));
        host.pause();
        host.tap(album.findViewById(R.id.previewDone));
        // Signing the point as normal finishes the sign-in screen at once.
        host.tap(sign.findViewById(R.id.tv_normal));
        assertTrue(sign.isFinishing());
        host.returnTo(detail, sign);

        // the store asks for a live photo, stamped with the place and time
        host.tap(detail.findViewById(R.id.iv_right));
        scan("QR-STORE");
        PatrolSignActivity store2 = (PatrolSignActivity) next();
        host.waitUntil(() -> text(store2, R.id.et_location).equals("园区北门"));
        // The exception button asks for confirmation and then takes a camera photo, which marks
        // this point's execStatus as 2.
        host.tap(store2.findViewById(R.id.tv_exception));
        host.tap(host.dialog().findViewById(R.id.tv_confirm));
        CameraApp.takePhoto(store2, 40, 30);
        assertTrue(store2.isFinishing());
        host.returnTo(detail, store2);
        // The second tap on the begin button, now labelled save, saves the round and closes the
        // detail.
        host.tap(button(detail, R.id.tv_begin));
        assertTrue(detail.isFinishing());
        // The adapter's first item is kept so that a new object at position 0 proves the list was
        // reloaded.
        Object shown = ((PatrolTaskAdapter) rows.getAdapter()).getItem(0);
        host.returnTo(list, detail);
        host.waitUntil(() -> ((PatrolTaskAdapter) rows.getAdapter()).getItem(0) != shown);     // the list reloaded

        host.tap(rows.getChildAt(0).findViewById(R.id.iv_check));
        host.tap(list.findViewById(R.id.ll_bottom).findViewById(R.id.tv_submit));
        host.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting moves the task to status 6, the state PatrolReviewTest treats as awaiting
        // review.
        assertEquals(6, task.status);
        assertEquals("园区北门", task.points.get(0).coordinate);
        assertEquals("门禁正常", task.points.get(0).description);
        // The point's photos are stored as one comma-separated string, which here holds a single
        // entry.
        assertEquals(1, task.points.get(0).photos.split(",").length);
        assertEquals(2, task.points.get(1).execStatus);
        // The live photo was uploaded, so its address is under the backend's oss-img host.
        assertTrue(task.points.get(1).execPhoto.startsWith(backend.url("oss-img")));
    }
}
