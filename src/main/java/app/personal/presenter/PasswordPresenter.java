/*
 * Sends a password change for the stored user to EnterpriseApi. Both passwords are hashed on the
 * device before the request, and the outcome comes back on the main thread through a
 * PasswordChangeSubscriber.
 */
package app.personal.presenter;

import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.callback.SuccessCallback;
import app.main.presenter.MainPresenter;
import app.presenter.view.PresenterView;
import app.util.Md5Util;
import personal.enterprise.api.EnterpriseApi;
import personal.enterprise.api.request.PasswordChangeRequest;
import app.text.TextHelper;

import com.megvii.common.data.AppData;
import com.megvii.personal.model.UserModel;
import com.megvii.personal.model.PasswordChangeSubscriber;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class PasswordPresenter extends MainPresenter {

    //用户数据
    private UserModel userModel;

    public PasswordPresenter(PresenterView view) {
        super(view);
        userModel = new UserModel(view.getContext());
    }


    public void modifyPassword(String newPassword, String oldPassword,SuccessCallback callback) {
        PasswordChangeRequest passwordChangeRequest = new PasswordChangeRequest();
        // Reads the user id from the AppData singleton, so a user must be stored there first; a
        // null user throws here before any request is sent.
        passwordChangeRequest.id = AppData.getInstance().getUser().userId;
        // Both passwords go through Md5Util.md5Twice, so this request carries only the hashed
        // forms; PhoneBindPresenter hashes its password field the same way.
        passwordChangeRequest.newPassword = Md5Util.md5Twice(newPassword);
        passwordChangeRequest.oldPassword = Md5Util.md5Twice(oldPassword);
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), EnterpriseApi.class).changePassword(passwordChangeRequest)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new PasswordChangeSubscriber(userModel, userModel.context, true, callback));
    }
}
