package com.megvii.home.view.devicecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.megvii.home.R;
import com.megvii.home.view.devicecheck.view.CheckItemSubmitActivity;
import com.megvii.home.view.devicecheck.view.TaskDetailActivity;
import com.megvii.home.view.devicecheck.view.TaskListActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** Device check: the worker's task from the list through start, scanned device, check items and submit. */
public class DeviceCheckTest extends TaskCase {

    @Test
    public void workerChecksTheDevicesOfATask() throws Exception {
        String std = backend.deviceChecks.addStandard(0, "消防栓巡检", "0/外观完好", "1/水压/2/3,6", "2/备注");
        String pump = backend.deviceChecks.addDevice(std, "1号消防栓", "A座1层", "QR-PUMP-1");
        String taskId = backend.deviceChecks.addTask(0, "三月消防巡检", worker, reviewer, pump).id;
        Activity list = openTile(WORKER, "设备巡检");
        assertTrue(list instanceof TaskListActivity);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows(rows, 1);
        assertEquals("三月消防巡检", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_title)).getText().toString());
        host.tap(rows.getChildAt(0));
        Activity detail = next();
        assertTrue(detail instanceof TaskDetailActivity);
        RecyclerView devices = detail.findViewById(R.id.rv_list);
        rows(devices, 1);
        host.tap(detail.findViewById(R.id.ll_botton_btn).findViewById(R.id.tv_begin));
        host.waitUntil(() -> backend.deviceChecks.task(taskId).status.equals("1"));
        host.idle();
        host.tap(detail.findViewById(R.id.iv_right));
        scan("QR-PUMP-1");
        Activity form = next();
        System.out.println("FORM " + form + " calls " + backend.calls());
        assertTrue(form instanceof CheckItemSubmitActivity);
        LinearLayout items = form.findViewById(R.id.ll_content_list);
        assertEquals(3, items.getChildCount());
        host.tap(items.getChildAt(0).findViewById(R.id.ll_check_in));
        ((EditText) items.getChildAt(1).findViewById(R.id.et_content)).setText("5");
        ((EditText) items.getChildAt(2).findViewById(R.id.et_content)).setText("无");
        ((EditText) form.findViewById(R.id.et_tag_content)).setText("外壳有划痕");
        host.tap(form.findViewById(R.id.tv_submit));
        System.out.println("TOAST " + ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        shadowOf(detail).receiveResult(form.getIntent(), shadowOf(form).getResultCode(), shadowOf(form).getResultIntent());
        host.idle();
        host.tap(detail.findViewById(R.id.ll_botton_btn).findViewById(R.id.tv_begin));
        host.waitUntil(() -> backend.deviceChecks.task(taskId).status.equals("5"));
        System.out.println(backend.deviceChecks.task(taskId).results(pump));
    }
}
