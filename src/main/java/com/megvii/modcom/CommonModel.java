package com.megvii.modcom;

import android.content.Context;

import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.message.net.MessageApi;
import app.message.net.body.MessageFetchBody;
import app.text.TextHelper;

import com.megvii.common.data.AppData;
import com.megvii.common.data.message.MessageList;
import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

import e.a.a0.a.a_2;

/**
 * Holds the context that is handed to each request subscriber.
 */
public class CommonModel {

    public Context context;

    public CommonModel(Context context) {
        this.context = context;
    }


    /**
     * 获取消息列表
     */
    public void requestMessageList(SuccessCallback<MessageList> callback) {
        // A logged-in user must be stored in AppData. That user's id is sent as the recipient id.
        String userId = AppData.getInstance().getUser().userId;
        MessageFetchBody body = new MessageFetchBody();
        body.recId = userId;
        MessageApi service = HttpClientFactory.createService(ApiConfig.getMsgApiUrl(), MessageApi.class);
        TextHelper.applyMapper(service.fetchMessages(body)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(a_2.a())
                .subscribe(new RequestSubscriber<BaseResponse<MessageList>>(context, false, false) {
                    @Override
                    public void onSuccess(BaseResponse<MessageList> t) {
                        // A null response is dropped without calling back. Data that is null is
                        // still passed to the callback.
                        if (callback != null && t != null) {
                            callback.onSuccess(t.getData());
                        }
                    }
                });
    }


}
