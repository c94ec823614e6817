/*
 * Holds an Android Context in a mutable public field for later use.
 */
package personal.enterprise;

import android.content.Context;

public class EnterpriseContext {
    public Context context;

    public EnterpriseContext(Context context) {
        this.context = context;
    }
}
