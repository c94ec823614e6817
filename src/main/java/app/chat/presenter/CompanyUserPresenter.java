/*
 * Fetches user directories from the contacts service for three queries: a keyword search across
 * the park, the staff of one enterprise, and park users matching a request built by the caller.
 * Each method creates a ContactApi client against the middle API base URL and passes the call
 * through TextHelper.applyMapper. It runs the call on the RxJava io scheduler and observes it on
 * the Android main thread. The result goes to a subscriber that receives the shared ContextHolder,
 * its context and the caller's callback, so that subscriber decides how and whether the callback
 * fires.
 */
package app.chat.presenter;

import app.callback.SuccessCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.presenter.base.BasePresenter;
import app.presenter.view.PresenterView;
import app.im.contact.UserProfile;
import app.roster.ContextHolder;
import app.contact.api.ContactApi;
import app.contact.api.body.EnterpriseUserRequest;
import app.contact.api.body.ParkUserRequest;
import app.contact.api.body.UserSearchRequest;
import app.text.TextHelper;

import com.megvii.message.model.EnterpriseUsersSubscriber;
import com.megvii.message.model.ParkUsersSubscriber;
import com.megvii.message.model.ParkAggregateUsersSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

public class CompanyUserPresenter extends BasePresenter {
    /**
     * Created once in the constructor from the view's context and shared by all three requests;
     * the requireNonNull check in each method guards its dereference.
     */
    private ContextHolder companyUserModel;

    public CompanyUserPresenter(PresenterView presenterView) {
        super(presenterView);
        this.companyUserModel = new ContextHolder(presenterView.getContext());
    }

    public void aggregateList(String keyword, final SuccessCallback<List<UserProfile>> successCallback) {
        ContextHolder contextHolder = this.companyUserModel;
        Objects.requireNonNull(contextHolder);
        UserSearchRequest request = new UserSearchRequest(keyword);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ContactApi.class).getParkAggregateUsers(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ParkAggregateUsersSubscriber(contextHolder, contextHolder.context, successCallback));
    }

    public void getCompanyUsers(String enterpriseId, final SuccessCallback<List<UserProfile>> successCallback) {
        ContextHolder contextHolder = this.companyUserModel;
        Objects.requireNonNull(contextHolder);
        EnterpriseUserRequest request = new EnterpriseUserRequest(enterpriseId);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ContactApi.class).getEnterpriseUsers(request)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new EnterpriseUsersSubscriber(contextHolder, contextHolder.context, successCallback));
    }

    /**
     * Unlike the other two methods, the request body is built by the caller and passed through
     * unchanged.
     */
    public void getParkUsers(ParkUserRequest parkUserRequest, final SuccessCallback<List<UserProfile>> successCallback) {
        ContextHolder contextHolder = this.companyUserModel;
        Objects.requireNonNull(contextHolder);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMiddleApiUrl(), ContactApi.class).getParkUsers(parkUserRequest)).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ParkUsersSubscriber(contextHolder, contextHolder.context, successCallback));
    }
}
