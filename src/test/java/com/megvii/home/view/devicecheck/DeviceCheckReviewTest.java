/*
 * Sets up a submitted inspection task directly in the backend. Its one device has results: a
 * remark, one photo URL and two values. The reviewer opens the task and sees it pending review,
 * with the device marked abnormal. He reads its two records and opens the photo preview with the
 * same URL. Then he enters a remark and passes the task, after which the backend task has status 6
 * and carries the remark.
 */
package com.megvii.home.view.devicecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.DeviceChecks;
import com.megvii.home.R;
import com.megvii.home.view.devicecheck.view.CheckItemActivity;
import com.megvii.home.view.devicecheck.view.TaskDetailActivity;
import com.megvii.home.view.devicecheck.view.TaskListActivity;
import com.megvii.modcom.chat.service.view.ImagePreviewActivity;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** Device check: the reviewer reads a submitted task's results, with its photos, and passes it. */
public class DeviceCheckReviewTest extends TaskCase {

    @Test
    public void reviewerPassesASubmittedTask() {
        String std = backend.deviceChecks.addStandard(0, "消防栓巡检", "0/外观完好", "1/水压/2/3,6");
        String pump = backend.deviceChecks.addDevice(std, "1号消防栓", "A座1层", "QR-PUMP-1");
        DeviceChecks.Task task = backend.deviceChecks.addTask(0, "三月消防巡检", worker, reviewer, pump);
        // The "false" and "7" passed here come back as the two records, shown as 异常 and 7.
        task.checked(pump, "外壳有划痕", List.of(backend.url("oss-img") + "upload/1.jpg"), "false", "7");
        // Status 5 is listed as pending review.
        task.status = "5";
        TaskListActivity list = (TaskListActivity) openTile(REVIEWER, "巡检审核");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows(rows, 1);
        assertEquals("待审核", text(rows.getChildAt(0), R.id.tv_status));

        TaskDetailActivity detail = (TaskDetailActivity) openRow(rows.getChildAt(0));
        RecyclerView devices = detail.findViewById(R.id.rv_list);
        rows(devices, 1);
        assertEquals("异常", text(devices.getChildAt(0), R.id.tv_status));
        host.tap(devices.getChildAt(0));
        CheckItemActivity item = (CheckItemActivity) next();
        RecyclerView records = item.findViewById(R.id.rv_list);
        rows(records, 2);
        assertEquals(Arrays.asList("异常", "7"), Arrays.asList(text(records.getChildAt(0), R.id.tv_value), text(records.getChildAt(1), R.id.tv_value)));
        assertEquals("外壳有划痕", text(item, R.id.tv_tag));
        // The view-images label must be shown before its row is tapped.
        host.waitUntil(() -> item.findViewById(R.id.tv_look_img).isShown());
        host.tap(item.findViewById(R.id.ll_look_imgs));
        // The preview gets the URLs in its "imgs" extra.
        assertEquals(Arrays.asList(backend.url("oss-img") + "upload/1.jpg"),
                ((ImagePreviewActivity) next()).getIntent().getStringArrayListExtra("imgs"));

        assertTrue(detail.findViewById(R.id.et_adjust).isShown());      // the reviewer's remark field shows
        ((EditText) detail.findViewById(R.id.et_adjust)).setText("尽快修复外壳");
        assertEquals("通过", ((TextView) button(detail, R.id.tv_begin)).getText().toString());
        host.tap(button(detail, R.id.tv_begin));
        host.waitUntil(detail::isFinishing);
        // Passing moves the task from 5 to 6 and stores the remark as the review comment.
        assertEquals("6", task.status);
        assertEquals("尽快修复外壳", task.reviewComment);
    }
}
