/*
 * Covers two more ways a task changes hands: forwarding an existing maintenance task to another
 * staff member, and creating a new task by picking one of a standard's devices. Each step waits
 * for the list or popup it expects, and the backend's task record confirms the hand-over.
 */
package com.megvii.home.view.devicecheck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.DeviceChecks;
import com.megvii.home.R;
import com.megvii.home.view.devicecheck.view.ChooseCheckActivity;
import com.megvii.home.view.devicecheck.view.TaskDetailActivity;
import com.megvii.home.view.devicecheck.view.TaskListActivity;
import com.megvii.home.view.devicecheck.view.TaskMoveActivity;

import org.junit.Test;

/** Maintenance: the worker hands a task to one of the property staff, then makes one by hand from a standard's devices. */
public class DeviceTaskTransferTest extends TaskCase {

    @Test
    public void workerHandsATaskOverAndMakesOneByHand() {
        String std = backend.deviceChecks.addStandard(1, "电梯保养", "0/运行平稳");
        String lift1 = backend.deviceChecks.addDevice(std, "1号电梯", "A座", "QR-LIFT-1");
        String lift2 = backend.deviceChecks.addDevice(std, "2号电梯", "B座", "QR-LIFT-2");
        // The task's type 1 is the one the maintenance tile lists, so it shows there as the only
        // row.
        DeviceChecks.Task task = backend.deviceChecks.addTask(1, "电梯月保", worker, reviewer, lift1);
        TaskListActivity list = (TaskListActivity) openTile(WORKER, "设备保养");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows(rows, 1);
        TaskDetailActivity detail = (TaskDetailActivity) openRow(rows.getChildAt(0));
        rows(detail.findViewById(R.id.rv_list), 1);
        // The forward button sits in the detail's bottom bar.
        host.tap(button(detail, R.id.tv_zd));
        TaskMoveActivity move = (TaskMoveActivity) next();
        host.tap(move.findViewById(R.id.ll_choose_man));
        host.waitUntil(() -> shadowOf(host.app).getLatestPopupWindow() != null);
        RecyclerView staff = shadowOf(host.app).getLatestPopupWindow().getContentView().findViewById(R.id.recyclerView);
        // Only the reviewer was added as staff in setup, so the popup lists one person, Zhao.
        rows(staff, 1);
        host.tap(staff.getChildAt(0));
        assertEquals("Zhao", text(move, R.id.iv_man));
        ((EditText) move.findViewById(R.id.et_tag)).setText("请协助处理");
        // Confirming moves the task to the reviewer and starts the task list again.
        host.tap(move.findViewById(R.id.tv_confirm));
        Intent refresh = startedIntent();
        assertEquals(TaskListActivity.class.getName(), refresh.getComponent().getClassName());
        assertEquals(reviewer, task.userId);
        list.onNewIntent(refresh);            // the list is open (singleTask): it gets the intent
        // With the task now belonging to the reviewer, the worker's list reloads empty.
        rows(rows, 0);

        // The list's right title button opens the screen for making a task by hand.
        host.tap(list.findViewById(R.id.tv_right));
        ChooseCheckActivity choose = (ChooseCheckActivity) next();
        // The left list shows the one standard and the right list shows its two lifts, of which
        // the second is picked.
        rows(choose.findViewById(R.id.rv_left), 1);
        RecyclerView devices = choose.findViewById(R.id.rv_right);
        rows(devices, 2);
        host.tap(devices.getChildAt(1));
        host.tap(choose.findViewById(R.id.tv_confirm));
        host.waitUntil(choose::isFinishing);
        // This call also takes the started intent off the queue, and the list is then brought back
        // with returnTo.
        assertEquals(TaskListActivity.class.getName(), startedIntent().getComponent().getClassName());
        host.returnTo(list, choose);
        rows(rows, 1);
        // A hand-made task is titled with its standard's name.
        assertEquals("电梯保养", text(rows.getChildAt(0), R.id.tv_title));
    }
}
