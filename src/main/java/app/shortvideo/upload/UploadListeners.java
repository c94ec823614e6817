/*
 * Turns BigFileUploadManager callbacks into status changes on the chat Message and broadcasts each
 * change through the manager's Observer as {fileName, fileMd5, filePath}. Chunk progress sets
 * secondary status 2 plus a percentage. Failure sets secondary 4 and main status 2. Completion
 * sets progress to 100 and then starts the thumbnail upload. Secondary status 3 is set either by
 * ThumbUploadTask or right away, if the hand-off cannot happen.
 */
package app.shortvideo.upload;

import android.content.Context;
import android.util.Log;

import app.bigfile.transfer.UploadListener;
import app.text.TextHelper;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;
import com.renvovan.rainbowchat.logic.chat_root.meta.Message;

import java.io.File;
import java.util.Observer;

public class UploadListeners {
    /**
     * Shared log tag for the upload classes in this package.
     */
    public static final String TAG = "e";

    public static abstract class VideoUploadListenerBase implements UploadListener {
        public Context context = null;
        public Message message = null;

        public VideoUploadListenerBase(Context context, Message message) {
            this.context = context;
            this.message = message;
        }

        @Override
        public void onUploadPaused(String fileName, String fileMd5, String filePath, int chunk, int chunks) {
            // The chunk is logged as chunk - 1, so chunk 5 of 10 appears as 4/10.
            Log.i(TAG, TextHelper.newBuilderWithThreeStrings("【短视频上传-onPause】", fileName, ", chunk/chunks=")
                    .append(chunk - 1).append("/").append(chunks).toString());
        }

        @Override
        public void onUploadFailed(String fileName, String fileMd5, String filePath, int error, int chunk, int chunks) {
            Log.w(TAG, "【短视频上传-onError】errorCode=" + error + ",file=" + fileName + ", chunk/chunks=" + (chunk - 1) + "/" + chunks);

            // 通知对应的发送消息的UI，上传失败了
            message.setSendStatusSecondary(4);
            // Both statuses are set before notifying, so observers read the failed state in a
            // single update.
            message.setSendStatus(2);

            notifyObserver(fileName, fileMd5, filePath);
        }

        @Override
        public void onUploadComplete(String fileName, String fileMd5, String filePath, int chunk, int chunks) {
            Log.i(TAG, TextHelper.newBuilderWithThreeStrings("【短视频上传-onUploadSuccess】", fileName, ", chunk/chunks=")
                    .append(chunk - 1).append("/").append(chunks).toString());

            // 上传成功了，把百分比设为100
            message.setSendStatusSecondaryProgress(100);
            notifyObserver(fileName, fileMd5, filePath);

            // 接着上传首帧预览图，未能交给上传任务时恢复发送子状态
            ShortVideoUploadListener listener = (ShortVideoUploadListener) this;
            // Stays true unless ThumbUploadTask is actually started. In that case the task sets
            // status 3 itself when it finishes, so the finally block must not do it early.
            boolean resetSendStatus = true;
            try {
                // The server-side name comes from the MD5, while the local file is found by a name
                // derived from the video's file name. The two can differ.
                String thumbFileName = VideoThumbPaths.getThumbFileNameByMd5(listener.fileMd5);
                String originVideoThumbFileName = VideoThumbPaths.getThumbFileName(listener.fileName);
                File file = new File(VideoThumbPaths.getThumbDirPath() + originVideoThumbFileName);
                if (!file.exists()) {
                    Log.w(TAG, "【短视频上传-上传首帧预览图】首帧预览图文件不存，本次上传没有继续【NO】!");
                } else {
                    Log.i(TAG, "【短视频上传-上传首帧预览图】首帧预览图已存在，马上进入上传逻辑....（文件位置：" + file.getAbsolutePath() + "）");
                    // The uploader's own uid is sent, not the recipient's. Without a logged-in
                    // user, the thumbnail is skipped.
                    RosterElementEntity localUser = IMApplication.getInstance2().getIMClientManager().rosterElement;
                    if (localUser == null) {
                        Log.w(TAG, "【短视频上传-上传首帧预览图】localUser==null，本次上传没有继续【NO】!");
                    } else {
                        resetSendStatus = false;
                        new ThumbUploadTask(listener, IMApplication.getInstance2(),
                                false, localUser, thumbFileName, file).execute();
                    }
                }
            } catch (Exception e) {
                Log.w(TAG, "【短视频上传-处理首帧预览图】上传首帧逻辑时出错了【NO】，原因：" + e.getMessage(), e);
            } finally {
                // Covers a missing thumbnail, a missing user and any exception, so the message
                // never stays waiting for a thumbnail that will not arrive.
                if (resetSendStatus) {
                    listener.message.setSendStatusSecondary(3);
                    listener.notifyObserver(listener.fileName, listener.fileMd5, listener.filePath);
                }
            }

            Observer callback = listener.observer;
            if (callback != null) {
                // Fires right after the thumbnail hand-off, before the thumbnail upload has
                // finished.
                callback.update(null, null);
            }
        }

        @Override
        public void onChunkUploaded(String fileName, String fileMd5, String filePath, int progress, int chunk, int chunks) {
            Log.d(TAG, TextHelper.newBuilder("【短视频上传-onUploading-[").append(chunk - 1).append("/").append(chunks)
                    .append("]-%").append(progress).append("】").append(fileName).append(",上传进度：").append(progress).toString());

            // 通知对应的发送消息的UI当前的上传进度
            message.setSendStatusSecondary(2);
            // Sent once per chunk callback, so the UI progress moves in chunk steps.
            message.setSendStatusSecondaryProgress(progress);
            notifyObserver(fileName, fileMd5, filePath);
        }

        public void notifyObserver(String fileName, String fileMd5, String filePath) {
            // The observer is fetched on every call. When it is null, the notification is skipped
            // without error.
            Observer observer = IMApplication.getInstance(context).getBigFileUploadManager().observer;
            if (observer != null) {
                observer.update(null, new Object[]{fileName, fileMd5, filePath});
            }
        }
    }
}
