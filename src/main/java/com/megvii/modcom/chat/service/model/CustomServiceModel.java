/*
 * Supplies the customer-service chat with its data: a fixed customer ID, an article's detail by
 * message ID, and a paged list of articles that answer a typed query. Both network calls build a
 * MessageApi client per call. They run the request on an RxJava IO thread and deliver results on
 * the Android main thread through the caller's SuccessCallback. A static table pairs question
 * strings with canned answer texts.
 */
package com.megvii.modcom.chat.service.model;

import android.content.Context;
import android.text.TextUtils;

import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.message.net.MessageApi;
import app.message.net.body.MessageIdBody;
import app.message.net.body.PagedQueryBody;
import app.chat.panel.ChatDataProvider;
import app.chat.message.ArticleDetail;
import app.chat.message.ArticleItem;

import com.megvii.common.data.PageData;
import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CustomServiceModel extends ChatDataProvider {
    /**
     * Each key holds a question followed by space-separated keywords, and each value is the reply
     * text for it.
     */
    private static Map<String, String> dataMap = new HashMap<>();

    static {
        dataMap.put("如何缴物业费？ 物业费  交物业费 ", "关于你的问题，请参考以下回答：\n1，使用微信/支付宝转账，请扫描历史账单上的二维码。\n2，直接管理处缴费，地址：园区北门A2二楼201办公室。");
        dataMap.put("怎么报修？  报修", "1，打开园区APP进入首页，点击更多，找到报事报修模块，点一键报修。\n2，电话报修：010-55550123");
        dataMap.put("怎么预约展厅？  展厅", "1，打开园区APP进入首页，点击展厅预约。\n2，电话预约：010-55550123");
        dataMap.put("怎么预约会议室？  会议室   会议", "1，打开园区APP进入首页，点击会议预约。\n2，电话预约：010-55550123");
        dataMap.put("怎么乘坐班车？ 班车 ", "1，需要认证园区员工才有资格乘坐班车。\n2，班车时刻可以在APP里查询。\n3，电话咨询：010-55550123");
    }

    public CustomServiceModel(Context context) {
        super(context);
    }

    public void searchCustomerID(SuccessCallback<String> callback) {
        // Calls back at once, on the caller's thread, with a fixed ID; no request is made.
        callback.onSuccess("15800000003");
    }

    public void searchMessageDetail(String messageId, final SuccessCallback<ArticleDetail> callback) {
        MessageIdBody body = new MessageIdBody(messageId);
        MessageApi messageApi = HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class);
        // subscribeOn puts the request on the IO pool and observeOn moves the result to the main
        // thread, so the callback may touch views.
        app.text.TextHelper.applyMapper(messageApi.getOnlineAdviceDetail(body)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<BaseResponse<ArticleDetail>>(context) {
                    // Only onSuccess is overridden, so a failed request never reaches the caller's
                    // callback.
                    @Override
                    public void onSuccess(BaseResponse<ArticleDetail> response) {
                        callback.onSuccess(response.getData());
                    }
                });
    }

    public void sendMessage(int pageNo, int pageSize, final String queryMessage, final SuccessCallback<PageData<List<ArticleItem>>> callback) {
        PagedQueryBody body = new PagedQueryBody();
        body.pageNo = pageNo;
        body.pageSize = pageSize;
        body.data = new PagedQueryBody.QueryData();
        body.data.query = queryMessage;
        MessageApi messageApi = HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class);
        app.text.TextHelper.applyMapper(messageApi.getOnlineAdvicePage(body)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new RequestSubscriber<BaseResponse<PageData<List<ArticleItem>>>>(context, false, false) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // On failure the caller gets null only for a non-empty query. With an
                        // empty query the callback is never called, and the error is left to
                        // RequestSubscriber's own handling.
                        if (!TextUtils.isEmpty(queryMessage)) {
                            callback.onSuccess(null);
                        }
                    }

                    @Override
                    public void onSuccess(BaseResponse<PageData<List<ArticleItem>>> response) {
                        callback.onSuccess(response.getData());
                    }
                });
    }

}
