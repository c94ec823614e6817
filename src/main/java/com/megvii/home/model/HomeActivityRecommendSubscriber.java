package com.megvii.home.model;

import android.content.Context;

import app.callback.FailableCallback;
import app.context.ContextHolder;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

/**
 * Recommendation page subscriber of HomePresenter.getHomeActivityRecommends: hands the page to
 * the callback, and a failure's message to onFailure.
 */
public class HomeActivityRecommendSubscriber extends RequestSubscriber<BaseResponse> {
    public final FailableCallback callback;
    private boolean answered;

    public HomeActivityRecommendSubscriber(ContextHolder model, Context context, boolean showLoading, boolean showError, FailableCallback failableCallback) {
        super(context, showLoading, showError);
        callback = failableCallback;
    }

    @Override
    public void onFail(Throwable throwable) {
        super.onFail(throwable);
        // An empty-data reply has already been passed to onSuccess by the base class.
        if (callback != null && !answered) {
            callback.onFailure(throwable == null ? "" : throwable.getMessage());
        }
    }

    @Override
    public void onSuccess(BaseResponse response) {
        answered = true;
        if (callback != null && response != null) {
            callback.onSuccess(response.getData());
        }
    }
}
