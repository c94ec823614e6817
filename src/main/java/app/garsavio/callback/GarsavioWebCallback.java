/*
 * Opens the URL that arrives as the success value in CommonWebActivity under a fixed page title,
 * or shows a toast saying the link address does not exist when no URL arrives.
 */
package app.garsavio.callback;

import android.text.TextUtils;

import app.callback.SuccessCallback;
import app.main.presenter.MainPresenter;
import app.util.CommonUtils;

import com.megvii.home.view.CommonWebActivity;

public final class GarsavioWebCallback implements SuccessCallback {
    public final MainPresenter presenter;

    public GarsavioWebCallback(MainPresenter mainPresenter) {
        this.presenter = mainPresenter;
    }

    @Override
    public final void onSuccess(Object obj) {
        String str = (String) obj;
        MainPresenter mainPresenter = this.presenter;
        // TextUtils.isEmpty counts both null and an empty string as missing, so either one leads
        // to the toast.
        if (!TextUtils.isEmpty(str)) {
            CommonWebActivity.go(mainPresenter.view.getContext(), "春雨医生", str, null);
        } else {
            CommonUtils.showToast(mainPresenter.view.getContext(), "链接地址不存在，无法进入页面");
        }
    }
}
