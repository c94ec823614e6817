/*
 * Retrofit call adapter factory that handles only methods returning LiveData<X>, using X as the
 * response type and turning on error wrapping when X's raw class is BaseResponse.
 */
package app.interceptor;

import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import app.util.log.Logger2;

import com.megvii.common.http.BaseResponse;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * livedata adapter工厂
 */
public class LiveDataCallAdapterFactory extends CallAdapter.Factory {
    @Nullable
    @Override
    public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Returning null lets Retrofit fall back to the other registered adapter factories.
        if (getRawType(returnType) != LiveData.class) {
            return null; //不处理并返回null
        }
        //获取livedata返回类型
        Type resultType = getParameterUpperBound(0, (ParameterizedType) returnType);

        Class<?> rawType = getRawType(resultType);
        Logger2.log("rawType = " + rawType.getSimpleName(),2);
        boolean wrapBody = rawType == BaseResponse.class;

        return new LiveDataCallAdapter<>(resultType, wrapBody);
    }
}
