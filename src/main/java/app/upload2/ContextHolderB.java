package app.upload2;

import android.content.Context;

/**
 * Keeps the Context given to the constructor in a public field.
 */
public class ContextHolderB {
    public Context context;

    public ContextHolderB(Context context) {
        super();
        this.context = context;
    }
}
