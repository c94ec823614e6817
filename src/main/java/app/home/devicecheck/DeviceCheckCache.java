/*
 * Caches device check tasks in preferences as a JSON list, stored separately per user and per
 * module type. Fetches each task's detail from the server one at a time. Tasks are read back as a
 * list or as a map keyed by task id, and saved from such a map, so tasks sharing an id collapse
 * into one. moduleType is read at call time for both the cache key and the detail request, so it
 * must be assigned before use.
 */
package app.home.devicecheck;

import android.content.Context;
import android.text.TextUtils;

import app.api.ApiService;
import app.callback.FailableCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.text.TextHelper;
import app.prefs.PrefsHelper;
import app.task.model.ModuleTaskRequest;
import app.util.CommonUtils;

import com.google.gson.reflect.TypeToken;
import com.megvii.common.data.AppData;
import com.megvii.home.model.bean.realty.DeviceCheckTask;
import com.megvii.home.model.bean.realty.TaskDetail;
import com.megvii.home.view.devicecheck.model.DeviceCheckTaskCacheDetailSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 设备巡检任务缓存
 */
public class DeviceCheckCache {

    public Context context;
    public int moduleType; // 模块类型

    public DeviceCheckCache(Context context) {
        this.context = context;
    }

    /**
     * 任务列表
     */
    public List<DeviceCheckTask> loadTasks() {
        String key = buildCacheKey("device_task_list");
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        String json = prefs.getString(key);
        // Missing or empty JSON, or a parse that returns null, yields a new empty list, so callers
        // never get null.
        if (!TextUtils.isEmpty(json)) {
            Type type = new TypeToken<List<DeviceCheckTask>>() {
            }.getType();
            List<DeviceCheckTask> tasks = CommonUtils.fromJson(json, type);
            if (tasks != null) {
                return tasks;
            }
        }
        return new ArrayList<>();
    }

    public Map<String, DeviceCheckTask> getTaskMap() {
        Map<String, DeviceCheckTask> taskMap = new HashMap<>();
        List<DeviceCheckTask> taskList = loadTasks();
        if (taskList != null) {
            for (DeviceCheckTask task : taskList) {
                // A later task with the same id replaces the earlier one.
                taskMap.put(task.id, task);
            }
        }
        return taskMap;
    }

    /**
     * 保存任务
     */
    public final void saveTasks(Map<String, DeviceCheckTask> taskMap) {
        List<DeviceCheckTask> taskList = new ArrayList<DeviceCheckTask>();
        // The stored order is the map's iteration order, not the order the tasks were loaded in.
        taskList.addAll(taskMap.values());
        String json = CommonUtils.toJson(taskList);
        String key = buildCacheKey("device_task_list");
        PrefsHelper prefs = PrefsHelper.getInstance(context);
        prefs.putString(key, json);
    }


    /**
     * 依次加载每个任务的详情
     */
    public void loadTaskDetails(final List<DeviceCheckTask> tasks, final int index, final FailableCallback<List<DeviceCheckTask>> callback) {
        // index must be in range, so an empty list throws here.
        final DeviceCheckTask task = tasks.get(index);
        String taskId = task.id;
        FailableCallback<TaskDetail> innerBack = new FailableCallback<TaskDetail>() {
            @Override
            public void onSuccess(TaskDetail taskDetail) {
                task.taskDetail = taskDetail;
                // Each success stores this task's detail and then requests the next one. For three
                // tasks, requests run in the order 0, 1, 2, and callback.onSuccess fires once,
                // after index 2. The first failure ends the chain, and details already filled stay
                // on their tasks.
                if (index < tasks.size() - 1) {
                    loadTaskDetails(tasks, index + 1, callback);
                } else {
                    callback.onSuccess(tasks);
                }
            }

            @Override
            public void onFailure(String errorMsg) {
                callback.onFailure(errorMsg);
            }
        };
        ModuleTaskRequest req = new ModuleTaskRequest();
        req.taskId = taskId;
        req.moduleType = String.valueOf(moduleType);
        String url = ApiConfig.getMiddleApiUrl();
        ApiService service = HttpClientFactory.createService(url, ApiService.class);
        // The request runs on the io scheduler and its result arrives on the main thread.
        TextHelper.applyMapper(service.getTaskCacheDetail(req)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new DeviceCheckTaskCacheDetailSubscriber(this, this.context, false, true, innerBack));
    }

    /**
     * 构建缓存key
     */
    public final String buildCacheKey(String key) {
        String userId = AppData.getInstance().getUser().userId;
        // For user u1, key device_task_list and moduleType 3, the result is u1_device_task_list_3.
        return userId + "_" + key + "_" + moduleType;
    }

}
