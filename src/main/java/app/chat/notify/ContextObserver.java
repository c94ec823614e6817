/*
 * Presenter wired to an AudioStopObserver created on the same context.
 */
package app.chat.notify;

import android.content.Context;

import app.ui.base.Presenter;

public class ContextObserver extends Presenter{

    public ContextObserver(Context ctx, boolean startForegroundService) {
        super(ctx, new AudioStopObserver(ctx));
    }
}
