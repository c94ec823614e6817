/*
 * Groups a key string, a value string and a FailableCallback into one object whose three public
 * final fields are set once by the constructor.
 */
package app.util;

import app.callback.FailableCallback;
import app.util.source.HolderSource;

public final class Holder implements HolderSource {
    public final String key;
    public final String value;
    public final FailableCallback callback;

    public Holder(String sharedPrefPath, String str, FailableCallback failableCallback) {
        this.key = sharedPrefPath;
        this.value = str;
        this.callback = failableCallback;
    }
}
