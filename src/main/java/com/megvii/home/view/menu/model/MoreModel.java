/*
 * Wraps the middle-API calls behind the menu screens: favourite visits, app groups, and adding or
 * removing favourites. Each method builds a new ApiService and runs the request on the IO
 * scheduler. Results come back on the Android main thread to a RequestSubscriber that passes
 * either the response data or null to the caller's SuccessCallback. The stored Context is handed
 * to every subscriber.
 */
package com.megvii.home.view.menu.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.api.ApiService;
import app.model.home.AppGroup;
import app.task.model.PermissionUser;
import app.text.TextHelper;

import com.megvii.common.data.AppData;
import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.List;

public class MoreModel {
    public Context context;

    public MoreModel(Context context) {
        this.context = context;
    }

    /**
     * Records a visit for orgId under the current user. The callback, if one is given, gets null
     * once the request succeeds.
     */
    public void submitWithUserId(String orgId, final SuccessCallback<Object> callback) {
        // getUser() must return a user here, or reading userId throws a NullPointerException. The
        // same holds for the favourite add and remove calls.
        String userId = AppData.getInstance().getUser().userId;
        PermissionUser permissionUser = new PermissionUser(orgId, userId);
        ApiService service = HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ApiService.class);
        // observeOn places the subscriber and the callback on the main thread, so callers may
        // touch views directly.
        TextHelper.applyMapper(service.visitFavourite(permissionUser))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber(context, false, false) {
                    public void notifyCallbackSuccess() {
                        if (callback != null) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        BaseResponse<Object> objectBaseResponse = (BaseResponse<Object>) o;
                        notifyCallbackSuccess();
                    }
                });
    }

    /**
     * 应用分组: every app group with its apps; the callback gets the group list.
     */
    public void getAppGroups(final SuccessCallback<List<AppGroup>> callback) {
        ApiService service = HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ApiService.class);
        // MoreModelDataSubscriber hands the response's data to the callback instead of null.
        TextHelper.applyMapper(service.getRouters())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoreModelDataSubscriber(this, context, callback));
    }

    /**
     * 添加常用: adds the app to the current user's favourites; the callback gets null.
     */
    public void appFavoriteAdd(String permissionId, final SuccessCallback<Object> callback) {
        PermissionUser permissionUser = new PermissionUser(permissionId, AppData.getInstance().getUser().userId);
        ApiService service = HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ApiService.class);
        // The add and remove calls use different subscriber classes, but both report success to
        // the callback as null.
        TextHelper.applyMapper(service.addFavourite(permissionUser))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoreModelSuccessSubscriber(this, context, callback));
    }

    /**
     * 移除常用: removes the app from the current user's favourites; the callback gets null.
     */
    public void appFavoriteRemove(String permissionId, final SuccessCallback<Object> callback) {
        PermissionUser permissionUser = new PermissionUser(permissionId, AppData.getInstance().getUser().userId);
        ApiService service = HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ApiService.class);
        TextHelper.applyMapper(service.removeFavourite(permissionUser))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MoreModelCompletionSubscriber(this, context, callback));
    }
}
