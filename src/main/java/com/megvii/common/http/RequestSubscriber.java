/*
 * RxJava observer for network requests that ties a loading dialog, error toasts and cancellation
 * to the hosting screen's lifecycle. The constructor registers it as a lifecycle observer when the
 * context is an unfinished BaseActivity. onSubscribe checks connectivity and then shows the
 * loading dialog, onNext hides it and hands the value to the abstract onSuccess, and onError
 * routes the failure through onFail. onComplete and onError unregister the observer, and
 * ON_DESTROY disposes the stored Disposable so a result does not reach a destroyed screen.
 */
package com.megvii.common.http;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import app.util.CommonUtils;
import app.util.event.EventManager;
import app.ui.dialog2.LoadingDialog;
import app.util.log.Logger2;

import com.megvii.common.R;
import com.megvii.common.base.activity.BaseActivity;
import com.umeng.umcrash.UMCrash;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public abstract class RequestSubscriber<T> implements Observer<T>, LifecycleEventObserver {
    private static final String TAG = "RequestSubscriber";
    /**
     * Saved in onSubscribe so that ON_DESTROY can cancel the running request.
     */
    private Disposable disposable;
    private LoadingDialog loadingDialog;//加载中ui
    //异常时是否显示提示toast
    private boolean showError = true;
    //是否显示加载loading
    private boolean showLoading;

    public Context mContext;

    public RequestSubscriber(Context context) {
        this(context, false);
    }

    public RequestSubscriber(Context context, boolean showLoading) {
        this(context, showLoading, true);
    }

    public RequestSubscriber(Context context, boolean showLoading, boolean showError) {
        this.mContext = context;
        this.showLoading = showLoading;
        this.showError = showError;
        // Posted to the UI thread because androidx Lifecycle only accepts observers there; any
        // other context gets no lifecycle binding, so its requests are not cancelled when the
        // screen goes away.
        if (context != null && context instanceof BaseActivity
                && !((BaseActivity) mContext).isFinished()) {
            ((BaseActivity)mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((LifecycleOwner) mContext).getLifecycle().addObserver(RequestSubscriber.this);
                }
            });
        }
    }

    /**
     * 隐藏加载ui
     */
    public void hideLoading() {
        // Clearing the field makes a second call a no-op, as when onNext and then onComplete both
        // hide the dialog.
        if (showLoading && loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
        // onNext has already hidden the dialog by the time onComplete runs, so this mostly matters
        // for streams that complete without a value.
        removeLifecycleObserver();
    }

    /**
     * Only BaseActivity contexts were registered, so only those are removed, again posted to the
     * UI thread.
     */
    private void removeLifecycleObserver() {
        if (mContext instanceof BaseActivity) {
            ((BaseActivity) mContext).runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((LifecycleOwner) mContext).getLifecycle().removeObserver(RequestSubscriber.this);
                }
            });
        }
    }

    @Override
    public void onError(Throwable e) {
        // onFail runs first and may itself end in onSuccess(null), so the dialog is still up while
        // the caller's callback runs.
        onFail(e);
        UMCrash.generateCustomLog(e, "ApiException");
        hideLoading();
        removeLifecycleObserver();
    }


    public void onFail(Throwable e) {
        // An error with no message gets the generic network-error string rather than an empty
        // toast.
        if (e == null || e.getMessage() == null) {
            Logger2.logError(TAG + "--->请求错误，错误信息为空", 2);
            if (showError) {
                CommonUtils.showToast(mContext, mContext.getString(R.string.common_net_error));
            }
            return;
        }
        if (e instanceof NullPointerException) {
            // RxJava's map throws a NullPointerException with this text when the mapper returns
            // null, so a reply with no payload is treated as success with null data.
            if (e.getMessage().contains("The mapper function returned a null value")) {
                Logger2.logError(TAG + "---> null data, but request is success", 2);
                onSuccess(null);
                return;
            }
            if (showError) {
                CommonUtils.showToast(mContext, e.getMessage());
            }
        } else if (e instanceof ApiException) {//自定义异常
            if (showError) {
                CommonUtils.showToast(mContext, e.getMessage());
            }

            ApiException apiException = (ApiException) e;
            // 登录失效
            if (apiException.stateCode.equals("401")) {
                CommonUtils.showToast(mContext, "登录失效，请重新登录");
                EventManager.getInstance().post("user_logout", "logout");
            }
        } else {
            if (showError) {
                CommonUtils.showToast(mContext, e.getMessage());
            }
        }
        // Logged for every error that has a message, except the null-mapper case, which has
        // already returned.
        Logger2.logError(TAG + "--->" + e.getMessage(), 2);
    }


    @Override
    public void onNext(T t) {
        // The dialog is dismissed before onSuccess so the callback can open new UI without the
        // dialog in the way.
        hideLoading();
        onSuccess(t);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        // Only destruction cancels the request; the observer itself is not removed here.
        if (event == Lifecycle.Event.ON_DESTROY) {
            //界面销毁取消当前网络请求
            if (disposable != null && !disposable.isDisposed()) {
                Logger2.log("网络被取消", 2);
                disposable.dispose();
            }
            hideLoading();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
        // Stored before the connectivity check so the disposal logic has the handle in both paths.
        disposable = d;
        //检测网络
        if (!CommonUtils.isNetworkConnected(mContext)) {
            // With no network, the failure reports the code "-10000", the request is disposed
            // before it is made, and the loading dialog is never shown.
            onError(new ApiException("-10000", "网络异常"));
            if (!d.isDisposed()) {
                d.dispose();
            }
            return;
        }
        showLoading();
    }

    /**
     * 显示加载ui
     */
    public void showLoading() {
        //显示加载loading
        if (showLoading && mContext != null) {
            // A finished BaseActivity gets no dialog, since its window is going away.
            if (mContext instanceof BaseActivity && ((BaseActivity) mContext).isFinished()) {
                return;
            }
            loadingDialog = LoadingDialog.show(mContext);
        }
    }

    /**
     * 请求成功
     */
    public abstract void onSuccess(T data);
}
