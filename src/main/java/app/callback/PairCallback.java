/*
 * Delivers two values of independent types together in one result call.
 */
package app.callback;

public interface PairCallback<T,M> {
    void onResult(T a, M b);
}
