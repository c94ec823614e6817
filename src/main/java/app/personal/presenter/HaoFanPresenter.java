/*
 * Fetches two codes and a payment result from EnterpriseApi. Each method creates the service from
 * the main API URL, passes the request through TextHelper.applyMapper, runs it on the IO scheduler
 * and delivers it on the main thread. Delivery goes through a subscriber that holds the UserModel
 * built in the constructor.
 */
package app.personal.presenter;

import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.presenter.base.BasePresenter;
import app.presenter.view.PresenterView;
import personal.enterprise.api.EnterpriseApi;
import personal.enterprise.model.PayBoothInfo;
import app.text.TextHelper;

import com.megvii.personal.model.UserModel;
import com.megvii.personal.model.PayCodeSubscriber;
import com.megvii.personal.model.PayResultSubscriber;
import com.megvii.personal.model.WorkCodeSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HaoFanPresenter extends BasePresenter {

    //用户数据
    private UserModel userModel;

    public HaoFanPresenter(PresenterView view) {
        super(view);
        userModel = new UserModel(view.getContext());
    }

    //获取工作码
    public void getWorkCode(SuccessCallback<String> callback){
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).getQrCode()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new WorkCodeSubscriber(userModel, userModel.context, false, callback));
    }

    //获取好返码
    public void haoFanGetCode(SuccessCallback<String> callback){
        // This is the only method here that passes true as the subscriber flag.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).getPayCode()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PayCodeSubscriber(userModel, userModel.context, true, callback));
    }

    //获取好返码的支付结果
    public void haoFanGetPayResult(String orderId, FailableCallback<PayBoothInfo> callback){
        // Takes a FailableCallback and passes two false flags to its subscriber, unlike the other
        // two methods; each call makes one request for the given orderId, so checking again needs
        // another call.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).getPayInfo(orderId)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PayResultSubscriber(userModel, userModel.context, false, false, callback));
    }
}
