package app.upload2;

import android.content.Context;

/**
 * Stores the constructor's Context in a public, reassignable field.
 */
public class ContextHolderD {
    public Context context;

    public ContextHolderD(Context context) {
        super();
        this.context = context;
    }
}
