/*
 * Passes updates on to the wrapped Observer as update(null, null), discarding its arguments, and
 * does nothing without a callback.
 */
package app.chat.temp.send;

import java.util.Observable;
import java.util.Observer;

public final class ForwardingObserverE implements Observer {
    public final Observer callback;

    public ForwardingObserverE(Observer callback) {
        this.callback = callback;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (callback != null)
            callback.update(null, null);
    }
}
