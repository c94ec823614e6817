/*
 * Relays a success result to whatever callback the given PrivacyDialog holds at the moment
 * onSuccess runs.
 */
package app.privacy.callback;

import app.callback.SuccessCallback;
import app.privacy.dialog.PrivacyDialog;

public class CallbackForwarder implements SuccessCallback<Object> {

    public final PrivacyDialog target;

    public CallbackForwarder(PrivacyDialog holder) {
        this.target = holder;
    }


    @Override
    public void onSuccess(Object o) {
        target.callback.onSuccess(o);
    }
}
