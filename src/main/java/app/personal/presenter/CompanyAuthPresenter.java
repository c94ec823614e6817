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
import com.megvii.personal.model.CompanyAuthModel$1;
import com.megvii.personal.model.CompanyAuthModel$2;
import com.megvii.personal.model.CompanyAuthModel$3;
import com.megvii.personal.model.CompanyAuthModel$4;
import com.megvii.personal.model.CompanyAuthModel$5;
import com.megvii.personal.model.CompanyAuthModel$6;
import com.megvii.personal.model.CompanyAuthModel$7;
import com.megvii.personal.model.CompanyAuthModel$8;
import com.megvii.personal.model.UserModel;
import com.megvii.personal.model.bean.Company;
import com.megvii.personal.model.bean.Park;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class CompanyAuthPresenter extends MainPresenter {

    //用户数据
    private UserModel userModel;

    private EnterpriseContext companyModel;

    public CompanyAuthPresenter(PresenterView view) {
        super(view);
        companyModel = new EnterpriseContext(view.getContext());
        userModel = new UserModel(view.getContext());
    }

    //再次认证
    public void companyCerAgain(String id,SuccessCallback<Object> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).reapplyEnterprise(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompanyAuthModel$4(companyModel, companyModel.context, true, callback));
    }

    //取消认证
    public void companyCerCancel(String id,SuccessCallback<Object> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).deleteEnterprise(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompanyAuthModel$6(companyModel, companyModel.context, true, callback));
    }

    //企业认证详情
    public void companyCerDetail(String id,SuccessCallback<EnterpriseInfo> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).getEnterpriseDetail(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompanyAuthModel$2(companyModel, companyModel.context, false, callback));
    }

    //企业认证列表
    public void companyCerList(PageRequest pageRequest, SuccessCallback<PageData<List<EnterpriseInfo>>> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).listEnterprises(pageRequest)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompanyAuthModel$1(companyModel, companyModel.context, false, callback));
    }

    //提交企业认证
    public void companyCerSubmit(EnterpriseApplyRequest enterpriseApplyRequest, SuccessCallback<Object> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).applyEnterprise(enterpriseApplyRequest)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompanyAuthModel$3(companyModel, companyModel.context, true, callback));
    }

    //更新认证是否默认
    public void companyCerUpdate(String companyId, DefaultFlagRequest defaultFlagRequest, SuccessCallback<Object> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).updateEnterprise(companyId, defaultFlagRequest)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompanyAuthModel$5(companyModel, companyModel.context, true, callback));
    }


    //查询公司列表
    public void companyList(String id, SuccessCallback<List<Company>> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).getParkEnterprises(id)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompanyAuthModel$7(companyModel, companyModel.context, false, callback));
    }

    //查询个人信息
    public void getUserInfo(SuccessCallback<User> callback) {
        userModel.fetchUser(callback);
    }

    //查询园区列表
    public void parkList(SuccessCallback<List<Park>> callback) {
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).listParks()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new CompanyAuthModel$8(companyModel, companyModel.context, false, callback));
    }
}
