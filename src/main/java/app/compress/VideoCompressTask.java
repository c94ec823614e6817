/*
 * Runnable that decides whether a video needs transcoding and reports a usable path through
 * callback.onSuccess. A file of 30 MiB or less returns its own path at once. A larger file is
 * measured in megabytes, mapped to a compression level and handed, with a new temporary output
 * path, to VideoTranscodeTask, whose outcome flows back through video_callback. A failed transcode
 * still reports success, carrying the original path.
 */
package app.compress;

import app.callback.FailableCallback;
import app.callback.SuccessCallback;
import app.text.TextHelper;
import app.util.CommonUtils;
import app.util.Holder;
import app.util.log.Logger2;
import app.util.video.VideoTranscodeTask;

import com.megvii.common.BaseApplcation;
import com.megvii.common.data.PathInfo;

import java.io.File;
import java.text.DecimalFormat;

public final class VideoCompressTask implements Runnable {

    public final String path;

    public final SuccessCallback callback;

    public VideoCompressTask(String path, SuccessCallback callback) {
        this.path = path;
        this.callback = callback;
    }

    @Override
    public void run() {

        long fsize = CommonUtils.getFileSize(path);
        String sizeString = CommonUtils.getFormattedFileSize(path);
        Logger2.log(TextHelper.newBuilder("压缩前视频文件 ").append(path).toString(), 2);
        Logger2.log("压缩前视频大小 = " + sizeString, 2);

        //小于30M则不压缩
        if(fsize <= 1024 * 1024 * 30) {
            // The limit is 31457280 bytes inclusive, so a file of exactly 30 MiB is returned
            // untouched.
            TextHelper.logWithCode(TextHelper.newBuilder("视频小于30M不用压缩 "), path, 2);
            callback.onSuccess(path);
            return;
        }

        //做视频压缩接口的调用处理   path回调
        String videoPath = path;
        // Adapter for the transcode result: success logs the new file and forwards its path, while
        // failure falls back to the source path, so the outer callback is told success either way.
        FailableCallback video_callback = new FailableCallback() {
            @Override
            public void onFailure(String errorMessage) {
                Logger2.log("压缩视频失败 原视频返回 ", 2);
                callback.onSuccess(path);
            }

            @Override
            public void onSuccess(Object target) {
                String video_path = (String) target;
                String sizeString = CommonUtils.getFormattedFileSize(video_path);
                Logger2.log("压缩后视频文件 " + video_path, 2);
                Logger2.log("压缩后视频大小 = " + sizeString, 2);
                callback.onSuccess(target);
            }
        };


        File videoFile = new File(videoPath);

        // Size in megabytes as a float, e.g. 47185920 bytes gives 45.0, logged with up to two
        // decimals.
        float videoFileSize = videoFile.length() / 1024f / 1024f;
        String videoFileSizeStr = new DecimalFormat("##0.##").format(videoFileSize);
        Logger2.log("videoCompress file Size ... " + videoFileSizeStr + " MB", 2);
        int compressLevel;
        // Bands: up to 10 MB is level 1, up to 20 level 2, up to 30 level 3, otherwise level 4; a
        // 45 MB file is level 4.
        if (videoFileSize <= 10) {
            compressLevel = 1;
        } else if (videoFileSize <= 20) {
            compressLevel = 2;
        } else if (videoFileSize <= 30) {
            compressLevel = 3;
        } else {
            compressLevel = 4;
        }
        // 输入、输出文件路径
        String videoDestpath = PathInfo.getInstance(BaseApplcation.myApp).getTempPath() + "/";
        // The output name is the current time to the second, a random unique suffix and ".mp4".
        videoDestpath += CommonUtils.formatCurrentTime("yyyyMMddHHmmss") + "_" + java.util.UUID.randomUUID() + ".mp4";
        // Holder bundles the source path, the output path and the result adapter for the transcode
        // task.
        Holder holder = new Holder(videoPath, videoDestpath, video_callback);
        // Level 1 skips transcoding and reports the source path directly; level 2 passes 3 as the
        // task's second constructor argument, while levels 3 and 4 both pass 2, and execute
        // receives the source and destination paths.
        if (compressLevel == 1) {
            Logger2.log("videoCompress uncompress because file small...  ", 2);
            video_callback.onSuccess(videoPath);
        } else if (compressLevel == 2) {
            Logger2.log("videoCompress compressVideoLow", 2);
            VideoTranscodeTask mTask = new VideoTranscodeTask(holder, 3);
            mTask.execute(videoPath, videoDestpath);
        } else if (compressLevel == 3) {
            Logger2.log("videoCompress compressVideoMedium", 2);
            VideoTranscodeTask mTask = new VideoTranscodeTask(holder, 2);
            mTask.execute(videoPath, videoDestpath);
        } else if (compressLevel == 4) {
            Logger2.log("videoCompress compressVideoHigh", 2);
            VideoTranscodeTask mTask = new VideoTranscodeTask(holder, 2);
            mTask.execute(videoPath, videoDestpath);
        }
    }
}
