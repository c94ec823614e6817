/*
 * Relays every update to the wrapped Observer as update(null, null), discarding both arguments; a
 * null wrapped callback makes updates do nothing.
 */
package app.chat.group.send;

import java.util.Observable;
import java.util.Observer;

public final class ForwardingObserverB implements Observer {
    public final Observer callback;

    public ForwardingObserverB(Observer callback) {
        this.callback = callback;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (callback != null)
            callback.update(null, null);
    }
}
