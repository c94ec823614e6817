package app.garsavio.callback;

import app.callback.SuccessCallback;
import app.main.presenter.MainPresenter;

/**
 * On success, registers or logs in the stored account, then passes the result to GarsavioWebCallback
 * to open it.
 */
public final class GarsavioRegisterCallback implements SuccessCallback {
    public final MainPresenter presenter;
    public final String account;

    public GarsavioRegisterCallback(MainPresenter presenter, String str) {
        this.presenter = presenter;
        this.account = str;
    }

    @Override
    public final void onSuccess(Object obj) {
        this.presenter.garsavioRegistOrLogin(this.account, new GarsavioWebCallback(this.presenter));
    }
}
