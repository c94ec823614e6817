/*
 * Reports either a typed success result or a failure message string.
 */
package app.callback;

public interface FailableCallback<T> {
    void onSuccess(T t);

    void onFailure(String error);
}
