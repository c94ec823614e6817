/*
 * Single-method callback that receives one typed value on success.
 */
package app.callback;

public interface SuccessCallback<T> {
    void onSuccess(T t);
}
