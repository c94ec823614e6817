/*
 * Loads one page of notices from the middle API and returns the result through a SuccessCallback.
 * loadNotifications builds a PublicationPageRequest, sends it through
 * ContactApi.searchPublications, and passes the observable through TextHelper.applyMapper. The
 * request runs on the IO scheduler and is delivered on the Android main thread. An anonymous
 * RequestSubscriber turns both outcomes into callback calls: success hands over the response's
 * data, and an error hands over null. The callback therefore always runs on the main thread.
 */
package com.megvii.message.model;

import android.content.Context;

import app.callback.SuccessCallback;
import app.contact.api.ContactApi;
import app.contact.api.body.PublicationPageRequest;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.notice.model.NoticeInfo;
import app.text.TextHelper;

import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

import java.util.List;

public class NotificationModel {
    public Context context;

    public NotificationModel(Context context) {
        this.context = context;
    }

    /**
     * The arguments go to the request constructor in the order (i, i2, str), which differs from
     * this method's own parameter order.
     */
    public void loadNotifications(String str, int i, int i2, SuccessCallback<PageData<List<NoticeInfo>>> callback) {
        PublicationPageRequest publicationPageRequest = new PublicationPageRequest(i, i2, str);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ContactApi.class).searchPublications(publicationPageRequest))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new RequestSubscriber(this.context, false, false) {
            @Override
            public void onError(Throwable th) {
                // The superclass handles the error first; the callback then receives null, so a
                // caller must treat a null page as a failed load.
                super.onError(th);
                SuccessCallback successCallback = callback;
                if (successCallback != null) {
                    successCallback.onSuccess(null);
                }
            }

            @Override
            public void onSuccess(Object obj) {
                // The cast assumes the mapped stream emits BaseResponse; its data is passed on as
                // the page.
                BaseResponse baseResponse = (BaseResponse) obj;
                SuccessCallback successCallback = callback;
                if (successCallback != null) {
                    successCallback.onSuccess(baseResponse.getData());
                }
            }
        });
    }
}
