/*
 * Turns a Retrofit Call into a LiveData that starts the request when it first gets an active
 * observer and posts the result. When the declared type is BaseResponse, network failures and
 * non-2xx responses become a BaseResponse holding the message and false. Otherwise failures post
 * null and responses post their body, which Retrofit leaves null for non-2xx responses.
 */
package app.interceptor;

import androidx.lifecycle.LiveData;

import com.megvii.common.http.BaseResponse;

import java.lang.reflect.Type;
import java.util.concurrent.atomic.AtomicBoolean;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Callback;
import retrofit2.Response;

public class LiveDataCallAdapter<T> implements CallAdapter<T, LiveData<T>> {
    public Type valueType;
    public boolean wrapBody;//是否包装为BaseResponse

    public LiveDataCallAdapter(Type valueType, boolean wrapBody) {
        this.valueType = valueType;
        this.wrapBody = wrapBody;
    }

    @Override
    public LiveData<T> adapt(Call<T> call) {
        return new LiveDataCall<>(call, wrapBody);
    }

    @Override
    public Type responseType() {
        return this.valueType;
    }

    //将retrofit返回的call封装成livedata
    public static class LiveDataCall<T> extends LiveData<T> {
        public boolean wrapResponse;//是否包装为BaseResponse
        public final Call<T> call;
        /**
         * Makes onActive enqueue the call only once even as observers come and go; the posted
         * result stays in the LiveData for later observers.
         */
        public AtomicBoolean subscribed = new AtomicBoolean(false);

        public LiveDataCall(Call<T> call, boolean wrapResponse) {
            this.call = call;
            this.wrapResponse = wrapResponse;
        }

        @Override
        public void onActive() {
            super.onActive();
            if (subscribed.compareAndSet(false, true)) {
                call.enqueue(new Callback<T>() {
                    @Override
                    public void onFailure(Call<T> call, final Throwable t) {
                        if (wrapResponse) {
                            // The unchecked cast relies on wrapResponse being true only when T is
                            // BaseResponse, as set by LiveDataCallAdapterFactory.
                            postValue((T) new BaseResponse<>(t.getMessage(), false));
                        } else {
                            postValue(null);
                        }

                    }

                    @Override
                    public void onResponse(Call<T> call, final Response<T> response) {
                        if (wrapResponse && !response.isSuccessful()) {
                            postValue((T) new BaseResponse<>(response.message(), false));
                        } else {
                            postValue(response.body());
                        }
                    }
                });
            }
        }
    }
}
