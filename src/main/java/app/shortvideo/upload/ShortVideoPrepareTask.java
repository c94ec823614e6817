/*
 * Prepares a recorded short video for upload in two phases. doInBackground computes the MD5 of the
 * sender's file. onPostExecuteImpl then renames the file to include its fileId and that MD5, stops
 * if an upload with the same MD5 is already running, and writes a scaled first-frame preview
 * image. Finally it hands the renamed file to ShortVideoSender.send. A failed hash or rename shows
 * a toast and cancels the send, while preview failures are only logged.
 */
package app.shortvideo.upload;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import app.graphics.BitmapUtils;
import app.ui.ContextUtils;

import app.text.TextHelper;
import app.ui.BaseAsyncTask;
import app.util2.CommonUtils;
import app.bigfile.transfer.BigFileUploadManager;

import com.selsatec.android.widget.WidgetUtils;
import com.renvovan.rainbowchat.IMApplication;

import java.io.File;

public class ShortVideoPrepareTask extends BaseAsyncTask
{
    /**
     * Supplies the file path, file id, recipient and chat type, and is read both by the background
     * hash and by the post-execute step.
     */
    public final ShortVideoSender sender;

    public ShortVideoPrepareTask(ShortVideoSender sender, Context context, String loadingHint) {
        super(context, loadingHint);
        this.sender = sender;
    }

    /**
     * Returns the file's MD5 string, or null when hashing throws; that null later becomes the
     * cancel toast.
     */
    @Override
    public Object doInBackground(Object[] args) {
        try {
            return CommonUtils.getFileMd5(sender.filePath);
        } catch (Exception e) {
            Log.w(ShortVideoSender.TAG, e);
            return null;
        }
    }

    @Override
    public void onPostExecuteImpl(Object result) {
        // Any non-String result, including the null from a failed hash, falls to the else branch
        // and cancels the send.
        if ((result != null) && result instanceof String) {
            File newFile = null;
            String fileMd5 = (String)result;

            File fromFile = new File(sender.filePath);
            try
            {
                try {
                    // The new name joins fileId and MD5 in the original directory, e.g. fileId 42
                    // and MD5 abc gives 42_abc.mp4; renameTo returning false leaves newFile null,
                    // which cancels below.
                    newFile = new File(fromFile.getParent() + "/" + sender.fileId + "_" + fileMd5 + ".mp4");
                    if (!fromFile.renameTo(newFile)) {
                        newFile = null;
                    }
                } catch (Exception e) {
                    Log.e(ShortVideoSender.TAG, "【SendShortVideo】将临时文件" + fromFile + "重命名失败了，上传将不能继续！", e);
                    // Source and target are deleted only when the target File had already been
                    // built before the exception.
                    if (newFile != null) {
                        try {
                            newFile.delete();
                            fromFile.delete();
                        } catch (Exception e1) {}
                        newFile = null;
                    }
                }
            } catch (Exception e) {
                Log.e(ShortVideoSender.TAG, TextHelper.newBuilder("【SendShortVideo】重命名短视频文临时文件的逻辑中出错了，").append(e.getMessage()).append("，上传将不能继续！").toString(), e);
            }

            if (newFile == null) {
                Log.e(ShortVideoSender.TAG, "【SendShortVideo】要发送的短视频重命名失败！");
                WidgetUtils.showShortToast(context, "短视频文件重命名失败，请检查SD卡，发送已被取消！", WidgetUtils.ToastType.INFO);
            } else {
                Log.d(ShortVideoSender.TAG, "【SendShortVideo】要发送的短视频文件重命名完成.");

                // Name and path are read from the renamed file, so everything after this step
                // refers to the new name.
                String toFileName = newFile.getName();
                long toFileLength = newFile.length();
                String toFilePath = newFile.getAbsolutePath();

                BigFileUploadManager manager = IMApplication.getInstance(context).getBigFileUploadManager();
                // A running upload with the same MD5 ends the task here with a toast; a null
                // manager does not block the send.
                if ((manager != null) && (manager.isUploading(fileMd5))) {
                    Log.d(ShortVideoSender.TAG, "【短视频上传】要上传的短视频：" + toFilePath + "， 已存在相同的上传任务，本次任务没有继续！");

                    WidgetUtils.showShortToast(context, TextHelper.concatThree("文件", toFileName, "已经在发送中，无需重复发送！"), WidgetUtils.ToastType.INFO);
                } else {
                    try {
                        // The preview is best effort: each failure in this block is only logged,
                        // and the send below still runs.
                        Bitmap watchPic = ContextUtils.loadBitmap(toFilePath);
                        if (watchPic != null) {
                            // Shrinks the loaded frame by the 0.6 factor before it is saved; a
                            // null result skips saving.
                            watchPic = BitmapUtils.scaleBitmap(watchPic, 0.6F, true);
                            if (watchPic != null) {
                                String saveWatchPicName = VideoThumbPaths.getThumbFileNameByMd5(toFileName);

                                // The preview name is derived from the renamed file's name, which
                                // carries the MD5, and the thumbnail directory is created on
                                // demand.
                                File saveWatchPicFile = new File(VideoThumbPaths.getThumbDirPath() + saveWatchPicName);
                                if (!saveWatchPicFile.getParentFile().exists()) {
                                    saveWatchPicFile.getParentFile().mkdirs();
                                }

                                if (BitmapUtils.saveBitmap(watchPic, 75, saveWatchPicFile)) {
                                    Log.i(ShortVideoSender.TAG, "【短视频上传-首帧预览图生成】首帧保存文件成功【OK】（位置：" + saveWatchPicFile.getAbsolutePath() + "）");
                                }
                            } else {
                                Log.w(ShortVideoSender.TAG, "【短视频上传-首帧预览图生成】视频" + toFilePath + "的首帧图片尺寸压缩失败了，结果为null，本次首帧处理提前结束！");
                            }
                        } else {
                            Log.w(ShortVideoSender.TAG, "【短视频上传-首帧预览图生成】视频" + toFilePath + "的首帧预览图保存失败！");
                        }
                    }
                    catch (OutOfMemoryError oom) {
                        Log.w(ShortVideoSender.TAG, "【短视频上传-首帧预览图生成】视频" + toFilePath + "的首帧图片尺寸压缩时OOM了", oom);
                    }
                    catch (Exception e) {
                        Log.w(ShortVideoSender.TAG, TextHelper.newBuilderWithThreeStrings("【短视频上传-首帧预览图生成】视频", toFilePath, "的首帧生成过程中出错了，原因：").append(e.getMessage()).toString(), e);
                    }

                    // Passes the renamed path and the freshly computed MD5; send repeats the
                    // duplicate check and sets up the upload itself.
                    ShortVideoSender.send(context, 
                            sender.toId, sender.fileMd5, 
                            sender.chatType, toFilePath, 
                            fileMd5);
                }
            }
        } else {
            WidgetUtils.showShortToast(context, "短视频的MD5码计算失败，发送已被取消！", WidgetUtils.ToastType.WARN);
        }
    }
}
