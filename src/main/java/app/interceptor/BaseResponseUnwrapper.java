/*
 * Maps a BaseResponse in an RxJava stream. An unsuccessful response raises ApiException with its
 * code and message when throwOnError is set, and otherwise becomes null; a successful response
 * object is passed on cast to V.
 */
package app.interceptor;

import com.megvii.common.http.ApiException;
import com.megvii.common.http.BaseResponse;

import io.reactivex.functions.Function;

/**
 * RxJava2 转换器 - 检查http返回的BaseResponse，失败时抛出ApiException
 */
public class BaseResponseUnwrapper<T extends BaseResponse<V>, V> implements Function<T, V> {
    public boolean throwOnError = true;

    public BaseResponseUnwrapper() {
        this.throwOnError = true;
    }

    @Override
    public V apply(T t) throws Exception {
        String code = t.getCode();
        if (!t.isSuccess()) {
            if (throwOnError) {
                throw new ApiException(code, t.getMsg());
            }
            t = null;
        }
        return (V) t;
    }
}
