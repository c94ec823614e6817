/*
 * Checks the owner's short-video file before sending, then starts ShortVideoPrepareTask only if
 * every check passes. The file must exist and must not be a directory. Its size must be above 0
 * and at most 52428800 bytes. Its duration, held in owner.fileId, must be at least one second.
 * Each rejection logs the reason and shows a toast or an alert.
 */
package app.shortvideo.upload;

import android.content.DialogInterface;
import android.util.Log;

import app.util3.StringUtils;

import com.selsatec.android.widget.WidgetUtils;

import java.io.File;

public class SendVideoClickListener implements DialogInterface.OnClickListener {
    public final ShortVideoSender owner;

    public SendVideoClickListener(ShortVideoSender owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Starts true, and only a failed check or an exception clears it. That makes the prepare
        // task the single path forward.
        boolean isLegal = true;
        try {
            File targetFile = new File(owner.filePath);
            if (owner.filePath == null || !targetFile.exists()) {
                isLegal = false;
                Log.w(ShortVideoSender.TAG, "【SendShortVideo】要发送的短视频文件" + owner.filePath + "不存在，本地发送没有继续！");
                WidgetUtils.showShortToast(owner.context, "短视频文件不存在，发送已被取消！", WidgetUtils.ToastType.WARN);
            } else if (targetFile.isDirectory()) {
                isLegal = false;
                Log.w(ShortVideoSender.TAG, "【SendShortVideo】要发送的" + owner.filePath + "不是文件，本地发送没有继续！");
                WidgetUtils.showShortToast(owner.context, "不是文件，发送已被取消！", WidgetUtils.ToastType.WARN);
            } else if (targetFile.length() > 52428800L || targetFile.length() <= 0L) {
                isLegal = false;
                Log.w(ShortVideoSender.TAG, "【SendShortVideo】要发送的短视频文件" + owner.filePath
                        + "大小非法，(MAX=52428800字节)，本地发送没有继续！");
                WidgetUtils.showAlertDialog(owner.context, "文件超限提示", "文件过大，当前允许最大发送"
                        + StringUtils.formatFileSize(5.24288E07, 0)
                        + "的短视频，本次发送已取消！");
            } else {
                // fileId is read as a duration in milliseconds. Integer division makes 999 / 1000
                // = 0, which is rejected, while 1000 / 1000 = 1 passes.
                if (owner.fileId / 1000L < 1L) {
                    isLegal = false;
                    Log.w(ShortVideoSender.TAG, "【SendShortVideo】要发送的短视频文件" + owner.filePath
                            + "时长太短duration=" + owner.fileId
                            + "毫秒(MIN=1秒)，本地发送没有继续！");
                    WidgetUtils.showShortToast(owner.context, "视频时间太短，发送已被取消！", WidgetUtils.ToastType.INFO);
                }
            }
        } catch (Exception ex) {
            // Any exception during the checks cancels the send with a retry toast, rather than
            // sending a file that was not fully checked.
            Log.e(ShortVideoSender.TAG, "【SendShortVideo】短视频文件发送前的检查过程中出错了！", ex);
            isLegal = false;
            WidgetUtils.showShortToast(owner.context, "短视频文件发送失败，请重试！", WidgetUtils.ToastType.INFO);
        }

        if (isLegal) {
            // Runs only after all checks pass and passes no arguments to the task.
            new ShortVideoPrepareTask(owner, owner.context, "视频准备中，请稍候..").execute(new String[0]);
        }
    }
}
