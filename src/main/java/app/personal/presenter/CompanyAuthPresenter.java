/*
 * Backs the enterprise certification screens. Every public method except getUserInfo builds an
 * EnterpriseApi service from the main API URL, passes the request through TextHelper.applyMapper,
 * runs it on the IO scheduler and observes it on the Android main thread. A dedicated subscriber
 * then wraps the caller's callback. All those subscribers share one EnterpriseContext and its
 * context, which together with a UserModel are the only state, both created from the view's
 * context. The reapply, delete, apply and default-flag calls pass true as the subscriber flag,
 * while the detail and list queries pass false.
 */
package app.personal.presenter;

import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.data.paging.PageRequest;
import app.callback.SuccessCallback;
import app.main.presenter.MainPresenter;
import app.presenter.view.PresenterView;
import personal.enterprise.EnterpriseContext;
import personal.enterprise.model.EnterpriseInfo;
import personal.enterprise.api.EnterpriseApi;
import personal.enterprise.api.request.EnterpriseApplyRequest;
import personal.enterprise.api.request.DefaultFlagRequest;
import app.text.TextHelper;

import com.megvii.common.data.PageData;
import com.megvii.common.data.User;
import com.megvii.personal.model.EnterpriseListSubscriber;
import com.megvii.personal.model.EnterpriseDetailSubscriber;
import com.megvii.personal.model.EnterpriseApplySubscriber;
import com.megvii.personal.model.EnterpriseReapplySubscriber;
import com.megvii.personal.model.EnterpriseDefaultFlagSubscriber;
import com.megvii.personal.model.EnterpriseDeleteSubscriber;
import com.megvii.personal.model.ParkEnterpriseListSubscriber;
import com.megvii.personal.model.ParkListSubscriber;
import com.megvii.personal.model.UserModel;
import com.megvii.personal.model.bean.Company;
import com.megvii.personal.model.bean.Park;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompanyAuthPresenter extends MainPresenter {

    //用户数据
    private UserModel userModel;

    /**
     * Shared by every subscriber in this class; its context field is also handed to each
     * subscriber as the second argument.
     */
    private EnterpriseContext companyModel;

    /**
     * The view must already supply a context here, since both models are built from it before any
     * request can be made.
     */
    public CompanyAuthPresenter(PresenterView view) {
        super(view);
        companyModel = new EnterpriseContext(view.getContext());
        userModel = new UserModel(view.getContext());
    }

    //再次认证
    public void companyCerAgain(String id,SuccessCallback<Object> callback) {
        // The request runs on the IO scheduler and the subscriber delivers to the callback on the
        // main thread, so the callback may update views; a new service instance is created on each
        // call.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).reapplyEnterprise(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EnterpriseReapplySubscriber(companyModel, companyModel.context, true, callback));
    }

    //取消认证
    public void companyCerCancel(String id,SuccessCallback<Object> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).deleteEnterprise(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EnterpriseDeleteSubscriber(companyModel, companyModel.context, true, callback));
    }

    //企业认证详情
    public void companyCerDetail(String id,SuccessCallback<EnterpriseInfo> callback) {
        // Queries such as this detail lookup pass false as the subscriber flag, unlike the calls
        // that change certification state.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).getEnterpriseDetail(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EnterpriseDetailSubscriber(companyModel, companyModel.context, false, callback));
    }

    //企业认证列表
    public void companyCerList(PageRequest pageRequest, SuccessCallback<PageData<List<EnterpriseInfo>>> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).listEnterprises(pageRequest)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EnterpriseListSubscriber(companyModel, companyModel.context, false, callback));
    }

    //提交企业认证
    public void companyCerSubmit(EnterpriseApplyRequest enterpriseApplyRequest, SuccessCallback<Object> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).applyEnterprise(enterpriseApplyRequest)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EnterpriseApplySubscriber(companyModel, companyModel.context, true, callback));
    }

    //更新认证是否默认
    public void companyCerUpdate(String companyId, DefaultFlagRequest defaultFlagRequest, SuccessCallback<Object> callback) {
        // The company id and the default-flag body go to updateEnterprise as two separate
        // arguments.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).updateEnterprise(companyId, defaultFlagRequest)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new EnterpriseDefaultFlagSubscriber(companyModel, companyModel.context, true, callback));
    }


    //查询公司列表
    public void companyList(String id, SuccessCallback<List<Company>> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).getParkEnterprises(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ParkEnterpriseListSubscriber(companyModel, companyModel.context, false, callback));
    }

    //查询个人信息
    public void getUserInfo(SuccessCallback<User> callback) {
        // Unlike the other methods, this does not build a request here but delegates to UserModel,
        // so threading and delivery follow fetchUser.
        userModel.fetchUser(callback);
    }

    //查询园区列表
    public void parkList(SuccessCallback<List<Park>> callback) {
        // Takes no filter argument; the park list reaches the callback on the main thread through
        // ParkListSubscriber.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).listParks()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new ParkListSubscriber(companyModel, companyModel.context, false, callback));
    }
}
