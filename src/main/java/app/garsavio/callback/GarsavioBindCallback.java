/*
 * Ignores the success value and starts the privacy check and registration for the stored account
 * through AppUtils.checkPrivacyAndRegister, using the same presenter.
 */
package app.garsavio.callback;

import app.api.AppUtils;
import app.callback.SuccessCallback;
import app.main.presenter.MainPresenter;

public final class GarsavioBindCallback implements SuccessCallback {
    public final MainPresenter presenter;
    public final String account;

    public GarsavioBindCallback(MainPresenter mainPresenter, String str) {
        this.presenter = mainPresenter;
        this.account = str;
    }

    @Override
    public void onSuccess(Object obj) {
        AppUtils.checkPrivacyAndRegister(this.presenter, this.account);
    }
}
