package app.upload2;

import android.content.Context;

/**
 * Wraps one Context, stored as passed, in a public field.
 */
public class ContextHolderC {
    public Context context;

    public ContextHolderC(Context context) {
        super();
        this.context = context;
    }
}
