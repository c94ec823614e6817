/*
 * Started by FileUploadModel.uploadImage on a new thread, so any compression runs off the caller's
 * thread. The request comes from a MessageApi service for the main API URL and is wrapped by
 * TextHelper.applyMapper. It is executed on the io scheduler and delivered on the Android main
 * thread, where ImageUploadSubscriber reports to callback.
 */
package com.megvii.modcom;

import app.callback.FailableCallback;
import app.interceptor.ApiConfig;
import app.interceptor.HttpClientFactory;
import app.interceptor.ProgressRequestBody;
import app.message.net.MessageApi;
import app.text.TextHelper;
import app.util.CommonUtils;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * One image upload of FileUploadModel: optionally scales the picture down, then posts it to
 * v1/content/uploadimg. ImageUploadSubscriber hands the result to callback.
 */
public class FileUploadModel$UploadTask implements Runnable {
    public final FileUploadModel model;
    public final String path;
    public final boolean compress;
    public final ProgressRequestBody.UploadProgressListener listener;
    public final FailableCallback callback;

    public FileUploadModel$UploadTask(FileUploadModel model, String path, boolean compress,
                                      ProgressRequestBody.UploadProgressListener listener, FailableCallback callback) {
        this.model = model;
        this.path = path;
        this.compress = compress;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void run() {
        // With compress, the path returned by CommonUtils.compressImage for bounds 1080 and 1920
        // is uploaded; without it, the original file goes up.
        String uploadPath = compress ? CommonUtils.compressImage(path, 1080, 1920) : path;
        // The body reads the possibly compressed file but receives the original path as its third
        // argument.
        ProgressRequestBody body = new ProgressRequestBody(new File(uploadPath), listener, path);
        // Both false flags go straight to the subscriber's superclass constructor.
        TextHelper.applyMapper(HttpClientFactory.createService(ApiConfig.getMainApiUrl(), MessageApi.class).uploadImage(body))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ImageUploadSubscriber(this, model.context, false, false));
    }
}
