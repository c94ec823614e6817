/*
 * Keeps one Android Context in a public, reassignable field.
 */
package app.roster;

import android.content.Context;

public class ContextHolder {
    public Context context;


    public ContextHolder(Context context) {
        this.context = context;

    }

}
