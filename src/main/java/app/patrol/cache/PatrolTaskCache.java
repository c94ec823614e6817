/*
 * Keeps one JSON list of patrol tasks in preferences under a key built from the current user's id.
 * loadTasks reads and parses it, getTaskMap indexes it by task id, saveTasks merges incoming tasks
 * into that map, and writeTaskMap writes the map values back. Every call rereads preferences, so
 * nothing is held in memory between calls.
 */
package app.patrol.cache;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.megvii.common.data.AppData;
import com.megvii.home.view.patrol.model.bean.PatrolTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.text.TextHelper;
import app.util.CommonUtils;
import app.prefs.PrefsHelper;

/**
 * Caches patrol tasks in preferences under a key scoped to the current user.
 */
public class PatrolTaskCache {

    public Context context;

    public PatrolTaskCache(Context context) {
        this.context = context;
    }

    public List<PatrolTask> loadTasks() {
        String cachedStr = PrefsHelper.getInstance(context).getString(userScopedKey("patrol_task_list"));
        List<PatrolTask> list = null;
        // An empty or missing string, or a parse yielding null, gives an empty mutable list, never
        // null.
        if (!TextUtils.isEmpty(cachedStr)) {
            list = (List<PatrolTask>) CommonUtils.fromJson(cachedStr, new TypeToken<List<PatrolTask>>() {
            }.getType());
        }
        if (list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    /**
     * Build a map of task id to task.
     */
    public Map<String, PatrolTask> getTaskMap() {
        Map<String, PatrolTask> map = new HashMap<>();
        List<PatrolTask> list = loadTasks();
        if (list != null) {
            for (PatrolTask task : list) {
                // Duplicate ids keep the last task in list order.
                map.put(task.id, task);
            }
        }
        return map;
    }

    public final String userScopedKey(String base) {
        // The user id is read at call time, so after a user switch the same cache object reads and
        // writes that user's list.
        final String uid = AppData.getInstance().getUser().userId;
        return TextHelper.concatThree(uid, "_", base);
    }
    /**
     * Merge tasks into the cache; already cached tasks only take over the sign state.
     */
    public void saveTasks(List<PatrolTask> tasks) {

        Map<String, PatrolTask> map = getTaskMap();
        if (tasks != null) {
            for (PatrolTask task : tasks) {
                // Example: cached A unsigned plus incoming A signed and B stores A with its other
                // cached fields but signed, and adds B.
                if (!map.containsKey(task.id)) {
                    map.put(task.id, task);
                } else {
                    map.get(task.id).setHasSign(task.hasSign);
                }
            }
        }

        // 从Map中提取所有巡更任务
        writeTaskMap(map);
    }

    public final void writeTaskMap(Map<String, PatrolTask> map) {
        List<PatrolTask> list = new ArrayList<>();
        // HashMap iteration order decides the stored order, so the incoming task order is not
        // kept.
        list.addAll(map.values());

        String taskGson = CommonUtils.toJson(list);
        PrefsHelper.getInstance(context).putString(userScopedKey("patrol_task_list"), taskGson);
    }
}
