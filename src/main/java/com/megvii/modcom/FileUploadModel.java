package com.megvii.modcom;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import app.callback.FailableCallback;
import app.interceptor.ProgressRequestBody;
import app.product.model.FileItem;
import app.product.model.VideoItem;
import app.util.StringUtils;
import app.util.log.Logger2;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件上传。Images go to v1/content/uploadimg (FileUploadModel$UploadTask), other files to
 * v1/content/uploadfile (FileUploadModel$SimpleUploadTask). Each callback gets the server's
 * FileItem; a video gets a VideoItem with the URL of its uploaded cover frame.
 */
public class FileUploadModel {

    public Context context;

    public FileUploadModel(Context context) {
        this.context = context;
    }

    /**
     * 上传图片。With compress the picture is first scaled down to 1080x1920; that runs on a worker
     * thread, so the call returns at once.
     */
    public void uploadImage(String path, boolean compress, ProgressRequestBody.UploadProgressListener listener, FailableCallback callback) {
        new Thread(new FileUploadModel$UploadTask(this, path, compress, listener, callback)).start();
    }

    /**
     * 上传文件。An mp4 goes up as a file, anything else as an image.
     */
    public void uploadFile(String path, boolean compress, ProgressRequestBody.UploadProgressListener listener, FailableCallback callback) {
        if (StringUtils.isMp4File(path)) {
            uploadFile(new File(path), listener, callback);
        } else {
            uploadImage(path, compress, listener, callback);
        }
    }

    /**
     * 上传文件 to v1/content/uploadfile as it is (audio keeps its own part name).
     */
    public void uploadFile(File file, ProgressRequestBody.UploadProgressListener listener, FailableCallback callback) {
        new FileUploadModel$SimpleUploadTask(this, file, listener, callback).run();
    }

    /**
     * 上传多张图片, one after the other from index on. The callback gets the FileItems in the
     * order of the paths; the first failure ends the chain.
     */
    public void uploadImages(List<String> paths, int index, FailableCallback<List<FileItem>> callback) {
        uploadNext(paths, index, new ArrayList<FileItem>(), true, callback);
    }

    /**
     * Like uploadImages, but an mp4 among the paths goes up as a file.
     */
    public void uploadFiles(List<String> paths, int index, FailableCallback callback) {
        uploadNext(paths, index, new ArrayList<FileItem>(), false, callback);
    }

    private void uploadNext(final List<String> paths, final int index, final List<FileItem> items,
                            final boolean images, final FailableCallback callback) {
        if (index >= paths.size()) {
            callback.onSuccess(items);
            return;
        }
        FailableCallback one = new FailableCallback() {
            @Override
            public void onSuccess(Object data) {
                items.add((FileItem) data);
                uploadNext(paths, index + 1, items, images, callback);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        };
        if (images) {
            uploadImage(paths.get(index), true, null, one);
        } else {
            uploadFile(paths.get(index), true, null, one);
        }
    }

    /**
     * 上传视频。Its first frame is saved and uploaded as the cover, then the video itself; the
     * callback gets a VideoItem with both URLs and the frame's width/height ratio. The video is
     * sent as recorded: compress applies to the cover only. A video whose frame cannot be read is
     * uploaded without a cover.
     */
    public void uploadVideo(final String path, boolean compress, final ProgressRequestBody.UploadProgressListener listener, final FailableCallback callback) {
        final VideoItem videoItem = new VideoItem();
        final FailableCallback videoDone = new FailableCallback() {
            @Override
            public void onSuccess(Object data) {
                videoItem.videoUrl = ((FileItem) data).path;
                callback.onSuccess(videoItem);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        };
        String coverPath = saveCoverFrame(path, videoItem);
        if (coverPath == null) {
            uploadFile(new File(path), listener, videoDone);
            return;
        }
        uploadImage(coverPath, compress, null, new FailableCallback() {
            @Override
            public void onSuccess(Object data) {
                videoItem.imgUrl = ((FileItem) data).path;
                uploadFile(new File(path), listener, videoDone);
            }

            @Override
            public void onFailure(String error) {
                callback.onFailure(error);
            }
        });
    }

    /**
     * Writes the video's first frame as a JPEG into the cache directory and sets the item's
     * ratio; returns the JPEG's path, or null when no frame can be read.
     */
    private String saveCoverFrame(String videoPath, VideoItem videoItem) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoPath);
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame == null || frame.getHeight() == 0) {
                return null;
            }
            videoItem.ratio = (float) frame.getWidth() / frame.getHeight();
            File cover = new File(context.getCacheDir(), "cover_" + new File(videoPath).getName() + ".jpg");
            FileOutputStream out = new FileOutputStream(cover);
            try {
                frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return cover.getAbsolutePath();
        } catch (Exception e) {
            Logger2.log("video cover failed: " + e.getMessage(), 2);
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }
}
