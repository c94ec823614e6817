/*
 * Callback for the IM login sent by IMContextHolder; it only logs the server's success code or the
 * failure message.
 */
package app.im.session;

import app.callback.FailableCallback;
import app.util.log.Logger2;

public class LoginIMCallback implements FailableCallback {

    public LoginIMCallback(IMContextHolder holder) {
    }

    @Override
    public void onSuccess(Object result) {
        Logger2.log("loginToIMServer success code:" + ((Integer) result), 4);
    }

    @Override
    public void onFailure(String msg) {
        Logger2.logError("loginToIMServer failed message:" + msg, 4);
    }
}
