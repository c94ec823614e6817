/*
 * Observer that forwards each notification to a wrapped delegate, passing null for both observable
 * and data; a null delegate makes notifications no-ops.
 */
package app.chat.send;

import java.util.Observable;
import java.util.Observer;

public final class ChainedObserverFour implements Observer {
    public final Observer delegate;

    public ChainedObserverFour(Observer delegate) {
        this.delegate = delegate;
    }

    @Override
    public void update(Observable observable, Object data) {
        if (delegate != null) {
            delegate.update(null, null);
        }
    }
}
