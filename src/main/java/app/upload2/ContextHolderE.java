package app.upload2;

import android.content.Context;

/**
 * Holds one Context from construction in a public field.
 */
public class ContextHolderE {
    public Context context;

    public ContextHolderE(Context context) {
        super();
        this.context = context;
    }
}
