/*
 * Success callback that delivers three values of independent types at once.
 */
package app.callback;

public interface TripleCallback <T,M,N>{
    void onSuccess(T data,M data2,N data3);
}
