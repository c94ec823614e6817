package app.privacy.callback;

import app.callback.SuccessCallback;

/**
 * Reads the holder's callback at call time, so reassigning it later still takes effect.
 */
public class CallbackForwarder implements SuccessCallback<Object> {

    public final CallbackHolder target;

    public CallbackForwarder(CallbackHolder holder) {
        this.target = holder;
    }


    @Override
    public void onSuccess(Object o) {
        target.callback.onSuccess(o);
    }
}
