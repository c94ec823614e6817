/*
 * Handles a device-check task submission that is tied to one DeviceCheckTask and the
 * DeviceCheckCache holding unsent tasks. On success, notifySuccess removes that task from the
 * cache's map, keyed by task id, and saves the map before calling the callback with null. On
 * error, the base handling runs first and then the exception message goes to onFailure, if a
 * callback is set.
 */
package com.megvii.home.view.devicecheck.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.home.devicecheck.DeviceCheckCache;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;
import com.megvii.home.model.bean.realty.DeviceCheckTask;

import java.util.Map;

public class DeviceCheckTaskSubmitSubscriber extends RequestSubscriber {
    public final DeviceCheckCache cache;
    public final FailableCallback callback;
    public final DeviceCheckTask task;

    public DeviceCheckTaskSubmitSubscriber(DeviceCheckCache deviceCheckCache, Context context, boolean showLoading, boolean cancelable, FailableCallback callback, DeviceCheckTask task) {
        super(context, showLoading, cancelable);
        this.cache = deviceCheckCache;
        this.callback = callback;
        this.task = task;
    }

    @Override
    public void onSuccess(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        notifySuccess();
    }

    public void notifySuccess() {
        DeviceCheckCache cache = this.cache;
        // The task's own id is the key used to find its entry in the cached task map.
        String realId = this.task.id;
        // the submitted task no longer needs to be kept locally
        Map<String, DeviceCheckTask> taskMap = cache.getTaskMap();
        taskMap.remove(realId);
        // The map is saved back in full, so the removal only lasts if this save happens; an id
        // that is not in the map leaves the map as it was.
        cache.saveTasks(taskMap);
        if (this.callback != null) {
            // The callback receives null rather than the response data, so callers learn only that
            // the submission succeeded.
            this.callback.onSuccess(null);
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        if (this.callback != null) {
            this.callback.onFailure(e.getMessage());
        }
    }
}
