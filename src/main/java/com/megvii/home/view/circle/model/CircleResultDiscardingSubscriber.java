/*
 * Base for subscribers that ignore a successful response body and leave errors to
 * RequestSubscriber's handling. Its protected constructor passes null as the only constructor
 * argument.
 */
package com.megvii.home.view.circle.model;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class CircleResultDiscardingSubscriber extends RequestSubscriber<BaseResponse> {

    protected CircleResultDiscardingSubscriber() {
        super(null);
    }

    @Override
    public void onSuccess(BaseResponse data) {
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }
}
