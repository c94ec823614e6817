/*
 * Reports an image upload's result to the callback of its FileUploadModel$UploadTask. The two
 * flags are passed unchanged to RequestSubscriber.
 */
package com.megvii.modcom;

import android.content.Context;

import com.megvii.common.http.BaseResponse;
import com.megvii.common.http.RequestSubscriber;

public class ImageUploadSubscriber extends RequestSubscriber<BaseResponse> {
    public ImageUploadSubscriber(FileUploadModel$UploadTask filemodel, Context context, boolean request, boolean loading) {
        super(context, request, loading);
        owner = filemodel;
    }

    @Override
    public void onFail(Throwable t) {
        super.onFail(t);
        // Failures reach the callback with an empty message, after the base class's own handling.
        owner.callback.onFailure("");
    }

    @Override
    public void onSuccess(BaseResponse fileUploadBaseResponse) {
        owner.callback.onSuccess(fileUploadBaseResponse.getData());
    }

    public final FileUploadModel$UploadTask owner;

}
