/*
 * Bridges an upload result to uploadState.owner: a failure forwards the message to owner.callback,
 * and a success stores the uploaded FileItem's path as owner.target.videoUrl, then hands
 * owner.target to owner.callback.
 */
package app.compress;

import app.callback.FailableCallback;
import app.product.model.FileItem;
import app.text.TextHelper;

import com.megvii.modcom.UploadResultCallback;

/**
 * 视频上传结果回调
 * 上传成功后记录视频地址，再回调上层
 */
public class UploadCompressCallback implements FailableCallback {

    public final UploadResultCallback uploadState;

    public UploadCompressCallback(UploadResultCallback uploadState) {
        this.uploadState = uploadState;
    }

    @Override
    public void onFailure(String errorMessage) {
        uploadState.owner.callback.onFailure(errorMessage);
    }

    /**
     * target must be a FileItem or the cast throws ClassCastException; videoUrl is written before
     * the callback, so the receiver already sees it.
     */
    @Override
    public void onSuccess(Object target) {
        // 获取对象
        FileItem taskItem = (FileItem) target;

        // 保存地址
        uploadState.owner.target.videoUrl = taskItem.path;

        TextHelper.logWithCode(TextHelper.newBuilder("视频上传成功:"), uploadState.owner.target.videoUrl, 2);

        // 回调完成处理
        uploadState.owner.callback.onSuccess(uploadState.owner.target);
    }
}
