/*
 * Runs a maintenance task through the offline path. Online, the worker checks the task in the list
 * and caches it. With no active network, the cached task and its device are still listed. The
 * check form keeps a draft when left with back, then is submitted locally, marking the device
 * done. With the saved network info restored, the worker checks the task again and submits it: the
 * backend task ends with status 5 and the filled results, and the list is empty.
 */
package com.megvii.home.view.devicecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backend.DeviceChecks;
import com.megvii.home.R;
import com.megvii.home.view.devicecheck.view.CheckItemSubmitActivity;
import com.megvii.home.view.devicecheck.view.TaskDetailActivity;
import com.megvii.home.view.devicecheck.view.TaskListActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Device check without network: the worker caches a started task, fills its device's check
 * items offline (a form left unsaved keeps its draft), and back online submits the list's
 * checked tasks.
 */
public class DeviceCheckCacheTest extends TaskCase {

    @Test
    public void workerFillsACachedTaskOfflineAndSubmitsItLater() {
        // A standard with two check items.
        String std = backend.deviceChecks.addStandard(1, "水泵保养", "0/运转正常", "2/保养记录");
        String pump = backend.deviceChecks.addDevice(std, "2号水泵", "B1泵房", "QR-PUMP-2");
        DeviceChecks.Task task = backend.deviceChecks.addTask(1, "四月水泵保养", worker, reviewer, pump);
        // The status is set on the backend's task object directly, before the list is loaded.
        task.status = "1";
        TaskListActivity list = (TaskListActivity) openTile(WORKER, "设备保养");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        // The list is expected to hold just this one task.
        rows(rows, 1);
        // The row's check box selects it for the bottom bar's cache and submit actions.
        host.tap(rows.getChildAt(0).findViewById(R.id.iv_check));
        host.tap(list.findViewById(R.id.ll_bottom).findViewById(R.id.tv_cache));
        host.waitUntil(() -> "缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        // A cached row carries a visible cache marker.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.tv_cache).getVisibility());

        ConnectivityManager network = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored later.
        NetworkInfo online = network.getActiveNetworkInfo();
        // With no active network the tile is opened again, and the list must come from the cache.
        shadowOf(network).setActiveNetworkInfo(null);
        TaskListActivity offline = (TaskListActivity) tapTile("设备保养");
        RecyclerView cached = offline.findViewById(R.id.rv_list);
        rows(cached, 1);
        assertEquals("四月水泵保养", text(cached.getChildAt(0), R.id.tv_title));
        TaskDetailActivity detail = (TaskDetailActivity) openRow(cached.getChildAt(0));
        RecyclerView devices = detail.findViewById(R.id.rv_list);
        rows(devices, 1);

        // a form left without saving keeps what was filled in
        host.tap(devices.getChildAt(0).findViewById(R.id.tv_begin));
        CheckItemSubmitActivity form = (CheckItemSubmitActivity) next();
        LinearLayout items = form.findViewById(R.id.ll_content_list);
        host.tap(items.getChildAt(0).findViewById(R.id.ll_check_in));
        ((EditText) items.getChildAt(1).findViewById(R.id.et_content)).setText("换了密封圈");
        // Back without submitting must keep the draft.
        form.onBackPressed();
        host.returnTo(detail, form);
        host.tap(devices.getChildAt(0).findViewById(R.id.tv_begin));
        form = (CheckItemSubmitActivity) next();
        items = form.findViewById(R.id.ll_content_list);
        // Reopened, the form shows the text typed before.
        assertEquals("换了密封圈", text(items.getChildAt(1), R.id.et_content));
        host.pause();
        host.tap(form.findViewById(R.id.tv_submit));
        host.returnTo(detail, form);
        // The local submit marks the device as done in the detail.
        assertEquals("已完成", text(devices.getChildAt(0), R.id.tv_begin));
        detail.onBackPressed();
        host.returnTo(offline, detail);

        // back online, the checked tasks with filled items are submitted from the list
        shadowOf(network).setActiveNetworkInfo(online);
        // The network info saved earlier is restored before the tile is opened again.
        TaskListActivity back = (TaskListActivity) tapTile("设备保养");
        RecyclerView tasks = back.findViewById(R.id.rv_list);
        rows(tasks, 1);
        host.tap(tasks.getChildAt(0).findViewById(R.id.iv_check));
        host.tap(back.findViewById(R.id.ll_bottom).findViewById(R.id.tv_submit));
        host.waitUntil(() -> "提交成功".equals(ShadowToast.getTextOfLatestToast()));
        // Status 5 is the value the review test sets up for a submitted task.
        assertEquals("5", task.status);
        // The results hold the tap on the first item and the text of the second.
        assertEquals(Arrays.asList("", "isPass 1", "换了密封圈", "0 pics"), task.results(pump));
        // A submitted task leaves the list empty.
        rows(tasks, 0);
    }
}
