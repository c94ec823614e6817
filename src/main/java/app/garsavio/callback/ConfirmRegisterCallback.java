/*
 * Makes a third-party registration step wait for consent. A true result goes straight to the
 * wrapped callback, while null or false opens a confirmation dialog whose callback,
 * RegisterSuccessCallback, later reports TRUE to that same wrapped callback.
 */
package app.garsavio.callback;

import app.callback.SuccessCallback;
import app.main.presenter.MainPresenter;
import app.ui.dialog2.MessageDialog;

public final class ConfirmRegisterCallback implements SuccessCallback {
    public final SuccessCallback callback;
    public final MainPresenter presenter;

    public ConfirmRegisterCallback(SuccessCallback successCallback, MainPresenter mainPresenter) {
        this.callback = successCallback;
        this.presenter = mainPresenter;
    }

    @Override
    public void onSuccess(Object obj) {
        // A non-Boolean argument makes this cast throw ClassCastException.
        Boolean bool = (Boolean) obj;
        if (bool == null || !bool.booleanValue()) {
            MessageDialog.show(this.presenter.view.getContext(), "", "即将注册并跳转到第三方服务，是否同意注册并跳转。", "跳转", "拒绝", new RegisterSuccessCallback(this));
            return;
        }
        this.callback.onSuccess(Boolean.TRUE);
    }
}
