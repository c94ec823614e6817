/*
 * Serves the user info screen. User fetching goes to UserModel and unread messages to the
 * inherited commonModel. Logout and profile updates are sent as API requests on the IO scheduler,
 * with results delivered on the main thread.
 */
package app.personal.presenter;

import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.callback.SuccessCallback;
import app.main.presenter.MainPresenter;
import app.presenter.view.PresenterView;
import app.message.net.MessageApi;
import personal.enterprise.api.EnterpriseApi;
import personal.enterprise.api.request.UserUpdateRequest;
import app.text.TextHelper;

import com.megvii.common.data.User;
import com.megvii.common.data.message.MessageList;
import com.megvii.personal.model.UserModel;
import com.megvii.personal.model.UserUpdateSubscriber;
import com.megvii.personal.model.LogoutSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class UserInfoPresenter extends MainPresenter {

    //用户数据
    private UserModel userModel;

    public UserInfoPresenter(PresenterView view) {
        super(view);
        userModel = new UserModel(view.getContext());
    }

    //获取未读消息
    @Override
    public void getUnreadMsg(SuccessCallback<MessageList> callback) {
        // Overrides the MainPresenter version and goes through commonModel, a field inherited from
        // the parent class, rather than this class's UserModel.
        commonModel.requestMessageList(callback);
    }

    //获取用户信息
    public void getUserInfo(SuccessCallback<User> callback) {
        userModel.fetchUser(callback);
    }


    //退出登陆
    public void logout(SuccessCallback<Object> callback) {
        // Logout is sent through MessageApi rather than EnterpriseApi, and passes false as the
        // subscriber flag.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class).logout()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new LogoutSubscriber(userModel, userModel.context, false, callback));
    }

    //修改用户信息
    public void modifyUserInfo(UserUpdateRequest userUpdateRequest, SuccessCallback callback) {
        // Profile updates pass true as the subscriber flag, as the other state-changing calls in
        // these presenters do.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).updateUser(userUpdateRequest)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new UserUpdateSubscriber(userModel, userModel.context, true, callback));
    }
}
