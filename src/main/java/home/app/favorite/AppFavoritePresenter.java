/*
 * Presenter that loads app groups and adds or removes an app favorite by id. Each call delegates
 * to a MoreModel and passes the model's success result unchanged to the caller's callback. Both
 * models are built from the view's context in the constructor, so the view must supply a context
 * before any call.
 */
package home.app.favorite;

import app.callback.SuccessCallback;
import app.model.home.AppGroup;
import app.main.presenter.MainPresenter;
import app.presenter.view.PresenterView;

import com.megvii.home.view.menu.model.MoreModel;
import com.megvii.modcom.CommonModel;

import java.util.List;

public class AppFavoritePresenter extends MainPresenter {
    private MoreModel mMoreModel;

    public AppFavoritePresenter(PresenterView view) {
        super(view);
        // commonModel is not declared here, so it is an inherited field; it is assigned after
        // super(view) returns.
        mMoreModel = new MoreModel(view.getContext());
        commonModel = new CommonModel(view.getContext());
    }

    public void getAppGroups(final SuccessCallback<List<AppGroup>> callback) {
        mMoreModel.getAppGroups(new SuccessCallback<List<AppGroup>>() {
            @Override
            public void onSuccess(List<AppGroup> data) {
                callback.onSuccess(data);
            }
        });
    }

    public void appFavoriteRemove(String id, final SuccessCallback<Object> callback){
        mMoreModel.appFavoriteRemove(id, new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }
        });
    }

    public void appFavoriteAdd(String id, final SuccessCallback<Object> callback){
        mMoreModel.appFavoriteAdd(id, new SuccessCallback<Object>() {
            @Override
            public void onSuccess(Object data) {
                callback.onSuccess(data);
            }
        });
    }
}
