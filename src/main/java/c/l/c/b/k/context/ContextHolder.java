/*
 * Wraps an Android Context in one public, mutable field.
 */
package c.l.c.b.k.context;

import android.content.Context;

public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
