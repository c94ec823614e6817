/*
 * Asks the server, on a background thread, how much of a short video is already stored, keyed by
 * the file's MD5 and the recipient's uid. Back on the UI thread it settles the upload in one of
 * three ways. If the file already exists there, it reports completion. Otherwise it hands a
 * chunked upload to BigFileUploadManager, starting at the chunk it worked out. If it cannot go on,
 * it reports failure. Every outcome reaches the same VideoUploadListenerBase, which turns it into
 * Message status changes and observer notifications.
 */
package app.shortvideo.upload;

import android.os.AsyncTask;
import android.util.Log;

import app.bigfile.transfer.BigFileUploadManager;
import app.bigfile.transfer.BigFileUploadTask;
import app.util3.StringUtils;
import app.text.TextHelper;
import personal.enterprise.api.ViewModelFactories;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.selsatec.framework.dto.DataFromServer;
import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

/**
 * 向服务端查询短视频文件的断点续传信息，并根据结果决定是否（以及从第几块开始）上传的异步任务.
 * <ul>
 * <li>retCode为1时，表示服务器已经存在全文件，本次不需要再传一次了；</li>
 * <li>retCode为2时，chunkCount字段决定本次续传的起始块；</li>
 * <li>其它情况从第1块开始从头上传。</li>
 * </ul>
 */
public final class QueryResumeTask extends AsyncTask {
    /**
     * Serves as the server query key and later as both the upload task's id and its MD5, so one
     * value identifies the file everywhere.
     */
    public final String fileMd5;
    public final RosterElementEntity toUser;
    public final String filePath;
    public final String fileName;
    public final UploadListeners.VideoUploadListenerBase listener;
    public final BigFileUploadManager uploadManager;

    public QueryResumeTask(String originalVideoFileMd5, RosterElementEntity u, String originalVideoPath, String originalVideoName,
                    UploadListeners.VideoUploadListenerBase listener, BigFileUploadManager uploadManager) {
        this.fileMd5 = originalVideoFileMd5;
        this.toUser = u;
        this.filePath = originalVideoPath;
        this.fileName = originalVideoName;
        this.listener = listener;
        this.uploadManager = uploadManager;
    }

    @Override
    public Object doInBackground(Object... params) {
        // toUser must be non-null here. Whatever this returns is cast to DataFromServer in
        // onPostExecute, so it has to be that type or null.
        return ViewModelFactories.getUploadInfo(fileMd5, toUser.getUser_uid(), 1);
    }

    @Override
    public void onPostExecute(Object result) {
        // A null result falls through to the final else branch and is reported as a failure, like
        // an unsuccessful response.
        DataFromServer dfs = (DataFromServer) result;
        // 如果返回码是成功的
        if (dfs != null && dfs.isSuccess()) {
            Object returnValue = dfs.getReturnValue();
            if (returnValue == null) {
                TextHelper.appendAndLogWarn(TextHelper.newBuilder("【短视频上传】从服务端查询该文件的断点续传信息成功返回了，但返回结果为空，，本次任务没有继续！（videoFilePath=")
                        .append(filePath).append(", videoFileName=").append(fileName).append(", videoFileMd5="), fileMd5, "）", UploadListeners.TAG);
                // Passing -1 for error, chunk and chunks marks a failure with no server or chunk
                // data. The base listener logs chunk - 1, so it shows -2/-1.
                listener.onUploadFailed(fileName, fileMd5, filePath, -1, -1, -1);
                return;
            }

            // The return value is expected to be a JSON string; anything else makes this cast
            // throw on the UI thread.
            JSONObject jsonObj = JSON.parseObject((String) returnValue);
            // 获取断点续传controller的返回码
            String retCode = jsonObj.getString("retCode");
            // 获取断点续传controller的文件已经存在于服务端的块数量
            String chunkCountInServer = jsonObj.getString("chunkCount");

            Log.w(UploadListeners.TAG, TextHelper.newBuilderWithFiveStrings("【短视频上传】从服务端查询该文件的断点续传信息成功返回，数据结果：retCode=", retCode, ", chunkCountInServer=", chunkCountInServer, "（videoFilePath=").append(filePath).append(", videoFileName=").append(fileName).append(", videoFileMd5=").append(fileMd5).append("）").toString());

            // 如果返回了：已经存在全文件的标识，则本次上传将不再进行！！！
            if ("1".equals(retCode)) {
                Log.i(UploadListeners.TAG, TextHelper.newBuilder("【短视频上传】大文件：").append(filePath).append("已经存在于服务器，本次不需要重复上传文件了！【END】").toString());
                // Completion with -1 counts still makes the listener set progress to 100 and go on
                // to the thumbnail upload, just as a real upload would.
                listener.onUploadComplete(fileName, fileMd5, filePath, -1, -1);
                return;
            }

            // 断点续传的起始块（从1开始）
            int start = 1;
            // Any code other than "1" or "2", including a missing one, leaves start at 1 and
            // uploads the whole file.
            boolean needResume = "2".equals(retCode);
            if (needResume) {
                // 计算从第几块开始上传
                start = StringUtils.toIntOrDefault(chunkCountInServer, 1);
                StringBuilder builder = TextHelper.newBuilder("【短视频上传】大文件：");
                TextHelper.appendFourStrings(builder, filePath, "的第", chunkCountInServer, "块已经上传，本次将从第");
                Log.i(UploadListeners.TAG, builder.append(start).append("块续传。。。").toString());
            } else {
                Log.d(UploadListeners.TAG, TextHelper.newBuilder("【短视频上传】大文件：").append(filePath).append("从未上传过，本次将从第").append(start).append("块开始从头上传。。。。。。").toString());
            }

            // 如果上传管理器BigFileUploadManager有可用的，则直接交给它执行上传任务吧
            if (uploadManager != null) {
                Log.i(UploadListeners.TAG, TextHelper.newBuilder("【短视频上传】要上传的大文件路径是：").append(filePath).append("， 上传马上开始.......").toString());
                BigFileUploadTask.Builder builder = new BigFileUploadTask.Builder();
                builder.fileName = fileName;
                // id and fileMd5 both get the MD5, so the manager identifies this task by file
                // content rather than by path.
                builder.id = fileMd5;
                builder.url = IMApplication.SHORTVIDEO_UPLOADER_CONTROLLER_URL_ROOT;
                builder.filePath = filePath;
                builder.chunk = start;// 断点续传的起始块
                builder.fileMd5 = fileMd5;
                // The same listener receives the manager's chunk progress, pause, failure and
                // completion callbacks.
                builder.listener = listener;
                // 交给管理器执行吧
                uploadManager.startTask(builder.build());
            }
            // 否则，则是个bug了
            else {
                Log.w(UploadListeners.TAG, "【短视频上传】UploadManager不能是null，本次上传取消!");
                // Reporting failure here keeps the message from staying in its sending state when
                // no manager is present.
                listener.onUploadFailed(fileName, fileMd5, filePath, -1, -1, -1);
            }
        }
        // 返回码是失败的，不能再向下进行了
        else {
            TextHelper.appendAndLogWarn(TextHelper.newBuilder("【短视频上传】从服务端查询该文件的信息失败了，原因是：")
                    .append(dfs == null ? null : dfs.getReturnValue()).append("，本次任务没有继续！（videoFilePath=").append(filePath).append(", videoFileName=").append(fileName).append(", videoFileMd5="), fileMd5, "）", UploadListeners.TAG);
            listener.onUploadFailed(fileName, fileMd5, filePath, -1, -1, -1);
        }
    }

}
