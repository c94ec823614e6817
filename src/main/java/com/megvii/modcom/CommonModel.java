package com.megvii.modcom;

import android.content.Context;

import app.api.AppUtils;
import app.callback.SuccessCallback;
import app.im.contact.UserProfile;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.message.net.MessageApi;
import app.message.net.body.MessageDetailBody;
import app.message.net.body.MessageDoneBody;
import app.message.net.body.MessageFetchBody;
import app.message.net.body.RalreLiaTokenBody;
import app.message.net.body.SignInConfirmBody;
import app.message.net.body.SignedRequest;
import app.text.TextHelper;

import com.megvii.common.data.AppData;
import com.megvii.common.data.IMToken;
import com.megvii.common.data.message.MessageItem;
import com.megvii.common.data.message.MessageList;
import com.megvii.modcom.version.bean.VersionInfo;
import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds the context that is handed to each request subscriber, and makes the app-wide requests
 * (messages, IM token, push alias, activity sign-in, version, the meal-card wallet and the
 * third-party health service).
 */
public class CommonModel {

    /**
     * The partner endpoints below are not named anywhere else in the app; they are taken to live
     * on the business API, so ApiConfig.setConfig moves them with it.
     */
    public static final String MEMBER_SYNC_PATH = "v1/haofan/member/sync";
    public static final String GARSAVIO_CHECK_REGISTER_PATH = "v1/garsavio/check_register";
    public static final String GARSAVIO_REGIST_OR_LOGIN_PATH = "v1/garsavio/regist_or_login";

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
        TextHelper.applyMapper(service.fetchMessages(body)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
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

    /**
     * 消息已读: marks one message done for its receiver; the callback gets null.
     */
    public void markMessageDone(MessageDoneBody body, SuccessCallback callback) {
        MessageApi service = HttpClientFactory.createService(ApiConfig.getMsgApiUrl(), MessageApi.class);
        TextHelper.applyMapper(service.markMessageDone(body)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageDoneSubscriber(this, context, false, false, callback));
    }

    /**
     * 消息详情 of the current user.
     */
    public void getMessageDetail(String messageId, SuccessCallback<List<MessageItem>> callback) {
        MessageDetailBody body = new MessageDetailBody();
        body.msgId = messageId;
        body.recId = AppData.getInstance().getUser().userId;
        MessageApi service = HttpClientFactory.createService(ApiConfig.getMsgApiUrl(), MessageApi.class);
        TextHelper.applyMapper(service.getMessageDetail(body)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MessageDetailSubscriber(this, context, false, false, callback));
    }

    /**
     * IM 账号: the IM token and user id of the signed-in user, asked with the user's token.
     */
    public void getIMToken(SuccessCallback<IMToken> callback) {
        RalreLiaTokenBody body = new RalreLiaTokenBody(AppData.getInstance().getUser().token);
        MessageApi service = HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), MessageApi.class);
        TextHelper.applyMapper(service.getImUserInfo(body)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImTokenSubscriber(this, context, false, false, callback));
    }

    /**
     * 活动签到: confirms the sign-in code read from an activity's QR code.
     */
    public void signInConfirm(String activityId, SuccessCallback callback) {
        MessageApi service = HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class);
        TextHelper.applyMapper(service.confirmSignIn(new SignInConfirmBody(activityId))).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SignInConfirmSubscriber(this, context, true, true, callback));
    }

    /**
     * Removes the push alias; the callback is called (with null) whether or not that worked, so
     * a logout never waits on it.
     */
    public void deleteAlias(String alias, String authorization, SuccessCallback callback) {
        MessageApi service = HttpClientFactory.createService(ApiConfig.getMsgApiUrl(), MessageApi.class);
        TextHelper.applyMapper(service.deleteAlias(alias, authorization)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteAliasSubscriber(this, context, callback));
    }

    /**
     * 根据IM账号查用户
     */
    public void getUserByImUserId(String imUserId, SuccessCallback<UserProfile> callback) {
        MessageApi service = HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), MessageApi.class);
        TextHelper.applyMapper(service.getUserByImId(imUserId)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new UserByImIdSubscriber(this, context, false, false, callback));
    }

    /**
     * 一卡通会员同步: a signed request for the member; the callback gets the reply as a map
     * (result.balance_info.balance holds the balance). The member is found by the user's mobile.
     */
    public void memberSync(String memberId, String name, SuccessCallback callback) {
        SignedRequest request = new SignedRequest("1", AppData.getInstance().getUser().mobile);
        request.data.memberId = memberId;
        MessageApi service = HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class);
        ((Observable<Map<String, String>>) (Observable) service.postSignedRequest(ApiConfig.getMainApiUrl() + MEMBER_SYNC_PATH, request))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MemberSyncSubscriber(this, context, false, false, callback));
    }

    /**
     * 春雨医生: whether the user's mobile is registered; the reply map carries code and
     * data.registered.
     */
    public void checkRegister(SuccessCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AppData.getInstance().getUser().mobile);
        MessageApi service = HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class);
        ((Observable<Map<String, String>>) (Observable) service.postQueryMap(ApiConfig.getMainApiUrl() + GARSAVIO_CHECK_REGISTER_PATH, AppUtils.signParams(params)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GarsavioCheckRegisterSubscriber(this, context, true, true, callback));
    }

    /**
     * 春雨医生: registers the user (or signs them in) for the target page; the reply map carries
     * code and data.url, the page to open.
     */
    public void registOrLogin(String targetUrl, SuccessCallback callback) {
        Map<String, String> params = new HashMap<>();
        params.put("mobile", AppData.getInstance().getUser().mobile);
        params.put("name", AppData.getInstance().getUser().nickname);
        params.put("targetUrl", targetUrl);
        MessageApi service = HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class);
        ((Observable<Map<String, String>>) (Observable) service.postQueryMap(ApiConfig.getMainApiUrl() + GARSAVIO_REGIST_OR_LOGIN_PATH, AppUtils.signParams(params)))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new GarsavioRegisterOrLoginSubscriber(this, context, true, true, callback));
    }

    /**
     * 版本信息 of the Android app.
     */
    public void getVersionInfo(SuccessCallback<VersionInfo> callback) {
        MessageApi service = HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class);
        TextHelper.applyMapper(service.getVersionInfo()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionInfoSubscriber(this, context, callback));
    }
}
