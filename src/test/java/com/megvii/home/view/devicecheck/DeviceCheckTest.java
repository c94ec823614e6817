/*
 * Drives the whole inspection flow through the worker's screens against the fake backend. It seeds
 * a standard with three check items, one device and a task. The task is opened from the inspection
 * tile and started, its device is found by scanning the device's code, the form is filled with a
 * photo, and the task is submitted. The backend's task record is then read back to check how the
 * status moves and which answers were stored, in the order the backend keeps them.
 */
package com.megvii.home.view.devicecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backend.DeviceChecks;
import com.megvii.home.R;
import com.megvii.home.view.devicecheck.view.CheckItemSubmitActivity;
import com.megvii.home.view.devicecheck.view.TaskDetailActivity;
import com.megvii.home.view.devicecheck.view.TaskListActivity;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;
import device.CameraApp;

import java.util.Arrays;

import org.junit.Test;

/** Device check: the worker starts a task, scans its device, fills its check items with a photo and submits it for review. */
public class DeviceCheckTest extends TaskCase {

    @Test
    public void workerChecksTheDeviceOfATask() throws Exception {
        // The standard's three items appear on the form below as three rows, in this order.
        String std = backend.deviceChecks.addStandard(0, "消防栓巡检", "0/外观完好", "1/水压/2/3,6", "2/备注");
        String pump = backend.deviceChecks.addDevice(std, "1号消防栓", "A座1层", "QR-PUMP-1");
        // The task holds only this device, so the detail list below has one row.
        DeviceChecks.Task task = backend.deviceChecks.addTask(0, "三月消防巡检", worker, reviewer, pump);
        TaskListActivity list = (TaskListActivity) openTile(WORKER, "设备巡检");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows(rows, 1);
        assertEquals("三月消防巡检", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("待处理", text(rows.getChildAt(0), R.id.tv_status));

        TaskDetailActivity detail = (TaskDetailActivity) openRow(rows.getChildAt(0));
        rows(detail.findViewById(R.id.rv_list), 1);
        // The bottom bar's begin button both starts the task and, once its label turns to the
        // submit text, submits it.
        host.tap(button(detail, R.id.tv_begin));
        host.waitUntil(() -> ((TextView) button(detail, R.id.tv_begin)).getText().toString().equals("提交"));
        // Starting is stored on the backend's task right away, as status "1".
        assertEquals("1", task.status);

        // The title bar's right icon starts the scanner, and scan() then feeds it the device's
        // code.
        host.tap(detail.findViewById(R.id.iv_right));
        scan("QR-PUMP-1");
        CheckItemSubmitActivity form = (CheckItemSubmitActivity) next();
        assertEquals("1号消防栓", text(form, R.id.tv_name));
        LinearLayout items = form.findViewById(R.id.ll_content_list);
        // Tapping the first item's check-in is stored as "isPass 1" below, and the other two items
        // take typed values.
        host.tap(items.getChildAt(0).findViewById(R.id.ll_check_in));
        ((EditText) items.getChildAt(1).findViewById(R.id.et_content)).setText("5");
        ((EditText) items.getChildAt(2).findViewById(R.id.et_content)).setText("无");
        ((EditText) form.findViewById(R.id.et_tag_content)).setText("外壳有划痕");
        RecyclerView photos = form.findViewById(R.id.rv_picture);
        host.tap(photos.getChildAt(0).findViewById(R.id.imageIv));
        // The photo tile opens a popup whose take-photo button leads to a permission prompt, which
        // the next line grants.
        host.tap(shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.btn_take_photo));
        host.allowPermissions();
        CameraApp.takePhoto(form, 40, 30);
        host.pause();
        // the taken photo shows on its tile, and a tap on it opens the viewer
        ImageView tile = photos.getChildAt(0).findViewById(R.id.imageIv);
        host.waitUntil(() -> tile.getDrawable() != null);
        host.tap(tile);
        ImagePreviewActivity viewer = host.next(ImagePreviewActivity.class);
        // The viewer holds one page, for the one photo taken.
        assertEquals(1, ((ViewPager) viewer.findViewById(R.id.vp_pages)).getAdapter().getCount());
        host.tap(form.findViewById(R.id.tv_submit));
        assertTrue(form.isFinishing());
        // Under Robolectric a finished activity's result is not passed to its caller, so the
        // form's result code and data are handed to the detail screen directly, and the looper is
        // then idled.
        shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        host.idle();

        host.tap(button(detail, R.id.tv_begin));
        // A second tap submits the task, and the detail screen closes once the backend has
        // accepted it.
        host.waitUntil(detail::isFinishing);
        assertEquals("5", task.status);
        // The stored results start with the remark, followed by the first item's pass flag, the
        // two typed values and the photo count.
        assertEquals(Arrays.asList("外壳有划痕", "isPass 1", "5", "无", "1 pics"), task.results(pump));
    }
}
