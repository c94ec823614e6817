/*
 * Continues ConfirmRegisterCallback's consent path: whatever value arrives, it reports TRUE to the
 * callback that ConfirmRegisterCallback wraps.
 */
package app.garsavio.callback;

import app.callback.SuccessCallback;

public class RegisterSuccessCallback implements SuccessCallback<Object> {
    public final ConfirmRegisterCallback confirmCallback;

    public RegisterSuccessCallback(ConfirmRegisterCallback confirmRegisterCallback) {
        this.confirmCallback = confirmRegisterCallback;
    }

    @Override
    public void onSuccess(Object obj) {
        confirmCallback.callback.onSuccess(Boolean.TRUE);
    }
}
