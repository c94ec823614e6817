/*
 * Shows the approver's review list with one round already done at a single checkpoint. The point
 * is set up as an exception with a note, and the task's status marks it as waiting for review. The
 * detail page shows the signed result and the note. Entering a remark and pressing the reject
 * button finishes the page, sets the task's status and remark, and removes the round from the
 * list.
 */
package com.megvii.home.view.patrol;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import backend.Patrols;
import com.megvii.home.R;
import com.megvii.home.view.devicecheck.TaskCase;
import com.megvii.home.view.patrol.view.PatrolDetailActivity;
import com.megvii.home.view.patrol.view.PatrolTaskListActivity;

import org.junit.Test;

/** Patrol: the approver reads a finished round's signed points and rejects it with a note. */
public class PatrolReviewTest extends TaskCase {

    @Test
    public void approverRejectsARound() {
        int gate = backend.patrols.addCheckpoint("北门", "QR-GATE", 0);
        Patrols.Task task = backend.patrols.addTask("夜间巡更", worker, reviewer, false, gate);
        Patrols.Point point = task.points.get(0);
        // An execStatus of 2 is shown as "异常", the exception result.
        point.execStatus = 2;
        point.coordinate = "园区北门";
        point.description = "门禁损坏";
        // Status 6 is the value PatrolTest's submission leaves, so the round is listed as awaiting
        // review.
        task.status = 6;
        PatrolTaskListActivity list = (PatrolTaskListActivity) openTile(REVIEWER, "巡更审核");
        RecyclerView rows = list.findViewById(R.id.rv_list);
        rows(rows, 1);
        assertEquals("待审核", text(rows.getChildAt(0), R.id.tv_status));
        PatrolDetailActivity detail = (PatrolDetailActivity) openRow(rows.getChildAt(0));
        RecyclerView points = detail.findViewById(R.id.rv_list);
        rows(points, 1);
        assertEquals("异常", text(points.getChildAt(0), R.id.tv_sign_result));
        assertEquals("门禁损坏", text(points.getChildAt(0), R.id.tv_desc));
        assertEquals("不通过", text(button(detail, R.id.tv_zd)));

        ((EditText) detail.findViewById(R.id.et_adjust)).setText("请补拍照片");
        // For the approver, tv_zd reads "不通过", so this tap rejects the round with the remark typed
        // above.
        host.tap(button(detail, R.id.tv_zd));
        host.waitUntil(detail::isFinishing);
        assertEquals(8, task.status);
        assertEquals("请补拍照片", task.approveMsg);
        host.returnTo(list, detail);
        // A rejected round no longer appears in the approver's list.
        rows(rows, 0);
    }
}
