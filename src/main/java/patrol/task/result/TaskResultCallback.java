/*
 * Routes the result of a task-page lookup. Exactly one task opens its sign screen directly with
 * taskId, several tasks open the task list activity with 0 and taskId, and a null or empty page
 * shows a toast.
 */
package patrol.task.result;

import app.callback.SuccessCallback;

import com.megvii.common.data.PageData;
import com.megvii.home.view.patrol.model.bean.PatrolTask;
import com.megvii.home.view.patrol.view.PatrolTaskListActivity;

import java.util.List;

public class TaskResultCallback implements SuccessCallback {
    public final PatrolTaskListActivity.TaskCodeListener owner;
    public final String taskId;
    public TaskResultCallback(PatrolTaskListActivity.TaskCodeListener owner, String taskId) {
        this.owner = owner;
        this.taskId = taskId;
    }

    @Override
    public void onSuccess(Object value) {
        PageData<List<PatrolTask>> taskPage = (PageData<List<PatrolTask>>) value;
        if (taskPage != null && taskPage.records != null && taskPage.records.size() != 0) {
            if (taskPage.records.size() == 1) {
                PatrolTask task = taskPage.records.get(0);
                owner.activity.goSignActivity(task, taskId);
                return;
            }
            PatrolTaskListActivity.go(owner.activity.mContext, 0,taskId);
            return;
        }
        owner.activity.showToast("无数据");
    }
}
