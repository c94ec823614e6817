/*
 * Keeps one Android Context in a public, reassignable field.
 */
package app.roster;

import android.content.Context;

public class ContextWrapper {
    public Context context;


    public ContextWrapper(Context context) {
        this.context = context;
    }
}
