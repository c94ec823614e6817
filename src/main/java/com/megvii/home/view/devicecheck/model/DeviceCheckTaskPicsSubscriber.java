/*
 * Turns the response of a task-picture request into a list of URL strings. Each TaskItemFile in
 * the response data adds its urlPath, in order. On error, onFailure gets a fixed message instead
 * of the exception text.
 */
package com.megvii.home.view.devicecheck.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.home.devicecheck.DeviceCheckCache;
import app.model.device.TaskItemFile;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

import java.util.ArrayList;
import java.util.List;

public class DeviceCheckTaskPicsSubscriber extends RequestSubscriber {
    public final FailableCallback callback;

    public DeviceCheckTaskPicsSubscriber(DeviceCheckCache deviceCheckCache, Context context, boolean showLoading, boolean cancelable, FailableCallback callback) {
        super(context, showLoading, cancelable);
        this.callback = callback;
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        this.callback.onFailure("暂无图片");
    }

    @Override
    public void onSuccess(Object o) {
        BaseResponse baseResponse = (BaseResponse) o;
        if (this.callback != null) {
            List<String> urls = new ArrayList();
            // A null response or null data still gives the callback a list, which is then empty.
            if (!(baseResponse == null || baseResponse.getData() == null)) {
                for (int i = 0; i < ((List) baseResponse.getData()).size(); i++) {
                    // Every data element must be a TaskItemFile, or the cast throws.
                    urls.add(((TaskItemFile) ((List) baseResponse.getData()).get(i)).urlPath);
                }
            }
            this.callback.onSuccess(urls);
        }
    }
}
