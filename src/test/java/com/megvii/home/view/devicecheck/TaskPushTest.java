/*
 * Simulates tapping JPush notices. opened() broadcasts the notification-opened action with a JSON
 * extra naming a page, then returns the intent the app starts in reply, and each page's target
 * class or extras are checked.
 */
package com.megvii.home.view.devicecheck;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import cn.jpush.android.api.JPushInterface;
import com.megvii.home.view.devicecheck.view.TaskListActivity;
import com.megvii.home.view.patrol.view.PatrolTaskListActivity;

import org.junit.Test;

/** A tapped push notice of a new work order opens its list: inspection, alarm (maintenance) or patrol. */
public class TaskPushTest extends TaskCase {

    @Test
    public void aWorkOrderNoticeOpensItsList() {
        // This is a type-1 task with no devices, so the alarm list started below has one row.
        backend.deviceChecks.addTask(1, "报警维修", worker, reviewer);
        signIn(WORKER);
        assertEquals(TaskListActivity.class.getName(), opened("page/xjgd").getComponent().getClassName());
        Intent alarm = opened("page/bjgd");
        // The alarm page opens the same task list, and its type extra tells the list to show
        // type-1 tasks.
        assertEquals(1, alarm.getIntExtra("type", 0));
        TaskListActivity list = (TaskListActivity) host.start(alarm);
        rows(list.findViewById(com.megvii.home.R.id.rv_list), 1);
        assertEquals(PatrolTaskListActivity.class.getName(), opened("page/xggd").getComponent().getClassName());
    }

    private Intent opened(String page) {
        // The extra uses jump type 3 with the page path in jump-url, and the title is not checked.
        host.app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).setPackage(host.app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"jump-type\":3,\"jump-url\":\"" + page + "\",\"title\":\"新工单\"}"));
        return startedIntent();
    }
}
