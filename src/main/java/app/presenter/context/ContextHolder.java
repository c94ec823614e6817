/*
 * Holds a view Context in a public field. clear() has an empty body and leaves the field set.
 */
package app.presenter.context;

import android.content.Context;

public class ContextHolder {
    /**
     * The view context.
     */
    public Context context;

    public ContextHolder(final Context context) {
        this.context = context;
    }

    public void clear() {
    }
}
