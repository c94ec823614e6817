/*
 * Runs the guard's patrol list against fake backend patrols and a fake map location. First it
 * caches the pump-room task and reopens the tile with no network, which lists only that task. Next
 * it scans two checkpoint codes: the gate's code lies on two tasks and opens a filtered list,
 * while the pump room's code lies on one and goes straight to its sign-in. Last it hands the pump
 * task to a colleague and checks that the task leaves the guard's list. The list activity opened
 * first stays underneath the whole time and is reused for the later taps.
 */
package com.megvii.home.view.patrol;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import amap.AMapServices;
import backend.Patrols;
import com.megvii.home.R;
import com.megvii.home.view.devicecheck.TaskCase;
import com.megvii.home.view.devicecheck.view.TaskMoveActivity;
import com.megvii.home.view.patrol.model.bean.PatrolTaskPoint;
import com.megvii.home.view.patrol.view.PatrolDetailActivity;
import com.megvii.home.view.patrol.view.PatrolSignActivity;
import com.megvii.home.view.patrol.view.PatrolTaskListActivity;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * Patrol list: a task kept on the device is listed offline; a scanned checkpoint opens its sign-in
 * (one task) or the tasks it is on (several); a task is handed to a colleague.
 */
public class PatrolListTest extends TaskCase {

    @Test
    public void guardCachesScansAndHandsOverTasks() {
        // This place is what the sign-in screen later shows as its location.
        AMapServices.place("浙江省", "杭州市", "园区北门", 30.27, 120.15);
        int gate = backend.patrols.addCheckpoint("北门", "QR-GATE", 0);
        int pool = backend.patrols.addCheckpoint("泵房", "QR-POOL", 0);
        // Status 1 is the value PatrolTest reaches after a round is started, so all three tasks
        // are listed as in progress.
        backend.patrols.addTask("早班巡更", worker, reviewer, false, gate).status = 1;
        backend.patrols.addTask("晚班巡更", worker, reviewer, false, gate).status = 1;
        // The pump task is kept so its assignee can be checked after the handover.
        Patrols.Task pump = backend.patrols.addTask("泵房巡更", worker, reviewer, false, pool);
        pump.status = 1;
        PatrolTaskListActivity list = (PatrolTaskListActivity) openTile(WORKER, "巡更");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows(rows, 3);
        // Row 2 is the pump task, the one ticked and cached.
        host.tap(rows.getChildAt(2).findViewById(R.id.iv_check));
        host.tap(list.findViewById(R.id.ll_bottom).findViewById(R.id.tv_cache));
        host.waitUntil(() -> rows.getChildAt(2).findViewById(R.id.tv_cache).getVisibility() == View.VISIBLE);

        ConnectivityManager network = (ConnectivityManager) host.app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = network.getActiveNetworkInfo();
        // The network is saved before it is cleared, so it can be restored once the offline check
        // is done.
        shadowOf(network).setActiveNetworkInfo(null);
        // With no active network, the tile lists only the cached task.
        PatrolTaskListActivity offline = (PatrolTaskListActivity) tapTile("巡更");
        RecyclerView cached = offline.findViewById(R.id.rv_list);
        rows(cached, 1);
        assertEquals("泵房巡更", text(cached.getChildAt(0), R.id.tv_title));
        offline.finish();
        shadowOf(network).setActiveNetworkInfo(online);

        // a checkpoint on two tasks lists them; one of them opens its sign-in
        host.tap(list.findViewById(R.id.iv_right));
        // QR-GATE is on both the morning and evening tasks, so a list of those two opens, without
        // the tab bar.
        scan("QR-GATE");
        PatrolTaskListActivity found = (PatrolTaskListActivity) next();
        RecyclerView hits = found.findViewById(R.id.rv_list);
        rows(hits, 2);
        assertEquals(View.GONE, found.findViewById(R.id.ll_tabbar).getVisibility());
        PatrolSignActivity sign = (PatrolSignActivity) openRow(hits.getChildAt(1));
        host.waitUntil(() -> text(sign, R.id.et_location).equals("园区北门"));
        // a checkpoint on one task opens its sign-in at once
        host.tap(list.findViewById(R.id.iv_right));
        scan("QR-POOL");
        // QR-POOL is on the pump task alone, so the sign-in opens directly and receives the point
        // as the patrolTaskPath extra.
        assertEquals("泵房", ((PatrolTaskPoint) next().getIntent().getSerializableExtra("patrolTaskPath")).pointName);

        // handed to a colleague, the task leaves the guard's list
        PatrolDetailActivity detail = (PatrolDetailActivity) openRow(rows.getChildAt(2));
        rows(detail.findViewById(R.id.rv_list), 1);
        // On an assigned task's detail, tv_zd is the handover button; PatrolReviewTest uses the
        // same id as the reject button.
        host.tap(button(detail, R.id.tv_zd));
        TaskMoveActivity move = (TaskMoveActivity) next();
        host.tap(move.findViewById(R.id.ll_choose_man));
        host.waitUntil(() -> shadowOf(host.app).getLatestPopupWindow() != null);
        // The colleague picker is a popup window, so its list is read from the app's latest popup.
        RecyclerView colleagues = shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        rows(colleagues, 1);
        host.tap(colleagues.getChildAt(0));
        host.tap(move.findViewById(R.id.tv_confirm));
        host.returnTo(detail, move);
        host.waitUntil(() -> "转单成功".equals(ShadowToast.getTextOfLatestToast()));
        host.returnTo(list, detail);
        // The only colleague listed is the reviewer, who now owns the task.
        assertEquals(reviewer, pump.userId);
        rows(rows, 2);
        // The two gate tasks remain, in their original order.
        assertEquals(Arrays.asList("早班巡更", "晚班巡更"), Arrays.asList(text(rows.getChildAt(0), R.id.tv_title), text(rows.getChildAt(1), R.id.tv_title)));
    }
}
