/*
 * Observer that ignores its dialog and every update; RequestComeDialog passes it as the
 * permissions-granted callback.
 */
package app.chat.input;

import java.util.Observable;
import java.util.Observer;

public class EmptyObserver implements Observer {

    public EmptyObserver(final RequestComeDialog dialog){
    }

    @Override
    public void update(Observable o, Object arg) {
    }
}
