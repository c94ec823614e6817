/*
 * Fixed-size array of weak references plus a cursor that starts at -1.
 */
package app.circle.widget;

import java.lang.ref.WeakReference;
import java.lang.reflect.Array;

/**
 * 弱引用数组
 */
public final class WeakRefArray<T> {

    public WeakReference<T>[] refs;
    public int cursor = -1;

    public WeakRefArray(int size){
        // A generic array cannot be created directly, so Array.newInstance builds it; each slot
        // starts as null.
        this.refs = (WeakReference<T>[]) Array.newInstance(WeakReference.class, size);
    }
}
