/*
 * RxJava observer that sends a request's outcome into a MutableLiveData and switches a loading
 * event around it. Success posts the emitted value, and errors post a BaseResponse built from the
 * exception or from the ApiException code and message, with an optional toast. A 401 ApiException
 * instead fires a logout event and posts nothing. onSubscribe checks connectivity first and fails
 * at once with code -10000 when offline.
 */
package app.interceptor;

import androidx.lifecycle.MutableLiveData;

import app.util.CommonUtils;
import app.util.event.EventManager;
import app.util.log.Logger2;

import com.megvii.common.BaseApplcation;
import com.megvii.common.R;
import com.megvii.common.base.activity_jetpack.livedata.SingleLiveEvent;
import com.megvii.common.http.ApiException;
import com.megvii.common.http.BaseResponse;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LiveDataSubscriber<T> implements  Observer<T> {

    public SingleLiveEvent<Boolean> loadingEvent;
    /**
     * Receives both emitted values of type T and BaseResponse error objects.
     */
    public MutableLiveData mutableLiveData;
    public boolean showLoading, showErrorToast;

    public LiveDataSubscriber(SingleLiveEvent<Boolean> loadingEvent, MutableLiveData mutableLiveData,
                              boolean showLoading, boolean showErrorToast) {
        this.loadingEvent = loadingEvent;
        this.mutableLiveData = mutableLiveData;
        this.showLoading = showLoading;
        this.showErrorToast = showErrorToast;
    }

    /**
     * loadingEvent is used only when showLoading is set, so it may be null otherwise.
     */
    public void hideLoading() {
        if (showLoading) loadingEvent.postValue(false);
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    @Override
    public void onError(Throwable e) {
        if (e != null && e.getMessage() != null) {
            if (e instanceof NullPointerException) {
                // RxJava's map reports a null mapper result with this message, which
                // BaseResponseUnwrapper produces when throwOnError is off; it is treated as a
                // successful request with no data.
                if (e.getMessage().contains("The mapper function returned a null value")) {
                    Logger2.logError("LiveDataRequestSubscriber---> null data, but request is success",2);
                    mutableLiveData.postValue(null);
                } else {
                    if (showErrorToast)
                        CommonUtils.showToast(BaseApplcation.myApp, e.getMessage());
                    mutableLiveData.postValue(BaseResponse.err(e));
                    Logger2.logError("LiveDataRequestSubscriber--->" + e.getMessage(),2);
                }
            } else if (e instanceof ApiException) {
                if (showErrorToast)
                    CommonUtils.showToast(BaseApplcation.myApp, e.getMessage());
                String code = ((ApiException) e).stateCode;
                String msg = ((ApiException) e).getMessage();
                // An expired session shows a toast and posts the logout event instead of updating
                // the LiveData, so observers get no value.
                if (code.equals("401")) {
                    CommonUtils.showToast(BaseApplcation.myApp, "登录失效，请重新登录");
                    EventManager.getInstance().post("user_logout", "logout");
                } else {
                    mutableLiveData.postValue(BaseResponse.fail(code, msg));
                }
                Logger2.logError("LiveDataRequestSubscriber--->" + e.getMessage(),2);
            } else {
                if (showErrorToast)
                    CommonUtils.showToast(BaseApplcation.myApp, e.getMessage());
                mutableLiveData.postValue(BaseResponse.err(e));
                Logger2.logError("LiveDataRequestSubscriber--->" + e.getMessage(),2);
            }
        } else {
            // Reached for a null exception or one with no message; the generic network-error
            // string is shown.
            Logger2.logError("LiveDataRequestSubscriber--->请求错误，错误信息为空",2);
            if (showErrorToast)
                CommonUtils.showToast(BaseApplcation.myApp, BaseApplcation.myApp.getString(R.string.common_net_error));
            mutableLiveData.postValue(BaseResponse.err(e));
        }
        hideLoading();
    }

    @Override
    public void onNext(T data) {
        hideLoading();
        mutableLiveData.postValue(data);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (!CommonUtils.isNetworkAvailable(BaseApplcation.myApp)) {
            // The failure goes through the normal onError path before disposal, so observers
            // receive the -10000 response and loading is hidden.
            onError(new ApiException("-10000", "网络异常"));
            if(!d.isDisposed()){
                d.dispose();
            }
        } else {
            if (showLoading)
                loadingEvent.postValue(true);
        }
    }
}
