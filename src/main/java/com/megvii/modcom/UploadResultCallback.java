/*
 * Chains the two uploads of a video through VideoUpload, which holds their shared state. On the
 * cover result this callback fills target.imgUrl, then starts the file upload with an
 * UploadCompressCallback built around itself. A cover failure ends the chain, so the video file is
 * never sent.
 */
package com.megvii.modcom;

import app.callback.FailableCallback;
import app.compress.UploadCompressCallback;
import app.interceptor.ProgressRequestBody;
import app.product.model.FileItem;
import app.product.model.VideoItem;

import java.io.File;

/**
 * 视频上传中封面图的上传结果回调：封面上传成功后记下封面地址，再上传视频文件，视频的结果由
 * UploadCompressCallback记下视频地址后交给上层回调。owner是这次视频上传。
 */
public class UploadResultCallback implements FailableCallback {

    /** 一次视频上传：视频文件、进度监听、要填写的VideoItem和上层回调 */
    public static class VideoUpload {
        public final FileUploadModel model;
        public final String path;
        public final ProgressRequestBody.UploadProgressListener listener;
        public final VideoItem target;
        public final FailableCallback callback;

        public VideoUpload(FileUploadModel model, String path, ProgressRequestBody.UploadProgressListener listener,
                           VideoItem target, FailableCallback callback) {
            this.model = model;
            this.path = path;
            this.listener = listener;
            this.target = target;
            this.callback = callback;
        }
    }

    public final VideoUpload owner;

    public UploadResultCallback(VideoUpload owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object data) {
        // data must be a FileItem; any other type throws ClassCastException before the video
        // upload starts.
        owner.target.imgUrl = ((FileItem) data).path;
        owner.model.uploadFile(new File(owner.path), owner.listener, new UploadCompressCallback(this));
    }

    @Override
    public void onFailure(String error) {
        // The error text is forwarded unchanged, and target.imgUrl stays unset.
        owner.callback.onFailure(error);
    }
}
