package app.upload2;

import android.content.Context;

/**
 * Holds the Context passed at construction in a public, mutable field.
 */
public class ContextHolderA {
    public Context context;

    public ContextHolderA(Context context) {
        super();
        this.context = context;
    }
}
