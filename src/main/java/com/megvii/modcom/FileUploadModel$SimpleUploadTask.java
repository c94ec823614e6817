/*
 * Holds the arguments of one file upload until run() subscribes. FileUploadModel.uploadFile calls
 * run() directly, so the subscription starts on the caller's thread. FileUploadSubscriber later
 * reads callback through this task.
 */
package com.megvii.modcom;

import app.api.AppUtils;
import app.callback.FailableCallback;
import app.interceptor.ProgressRequestBody;

import java.io.File;

/**
 * One file upload of FileUploadModel, sent unchanged through AppUtils.uploadFile
 * (v1/content/uploadfile). FileUploadSubscriber hands the result to callback.
 */
public class FileUploadModel$SimpleUploadTask implements Runnable {
    public final FileUploadModel model;
    public final File file;
    public final ProgressRequestBody.UploadProgressListener listener;
    public final FailableCallback callback;

    public FileUploadModel$SimpleUploadTask(FileUploadModel model, File file,
                                            ProgressRequestBody.UploadProgressListener listener, FailableCallback callback) {
        this.model = model;
        this.file = file;
        this.listener = listener;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The subscriber keeps this task to reach callback later, and model.context supplies its
        // Android context.
        AppUtils.uploadFile(file, listener).subscribe(new FileUploadSubscriber(this, model.context));
    }
}
