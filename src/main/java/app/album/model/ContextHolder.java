/*
 * Plain mutable holder that carries one Android Context reference.
 */
package app.album.model;

import android.content.Context;

/**
 * 持有一个上下文
 */
public class ContextHolder {
    public Context context;

    public ContextHolder(Context context) {
        this.context = context;
    }
}
