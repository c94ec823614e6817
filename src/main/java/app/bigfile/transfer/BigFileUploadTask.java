/*
 * Uploads one file to a server in numbered chunks, each sent as its own multipart POST, and
 * reports progress and outcome to an UploadListener on the main thread. A Builder supplies the
 * file, server url, md5, starting chunk and listener, and the manager then sets the shared HTTP
 * client and runs the task on a worker thread. run() sizes the chunks, reads each slice with
 * readChunk, posts it, and after each step calls sendProgress, whose message carries the current
 * status. The Handler turns that status into the matching listener callback. Setting uploadStatus
 * to pause or error from elsewhere stops the chunk loop before the next chunk.
 */
package app.bigfile.transfer;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import app.text.TextHelper;
import app.util.StringUtils;

import com.renvovan.rainbowchat.IMApplication;
import com.renvovan.rainbowchat.http.logic.dto.RosterElementEntity;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class BigFileUploadTask implements Runnable {
    public static final String TAG = BigFileUploadTask.class.getSimpleName();
    public static final int UPLOAD_STATUS_ERROR = -1;//上传失败
    public static final int UPLOAD_STATUS_PREPARE = 0;//准备
    public static final int UPLOAD_STATUS_UPLOADING = 1;//上传中
    public static final int UPLOAD_STATUS_PAUSE = 2;//暂停
    public static final int UPLOAD_STATUS_COMPLETE = 3;//上传完成
    public String filePath;//文件存放的路径
    public String fileMd5;//上传文件的md5
    public int chunk;//当前上传的文件分块（从1开始）
    public int chunkCount;//该文件分块个数
    private static final int CHUNK_SIZE = 1024*1024;//每块1M大小
    private static final int chunkSize2 = 256_000; // 不大于2M的文件单独设置
    /**
     * Files larger than this threshold, 2,097,152 bytes, use 1 MiB chunks; files up to it use
     * chunkSize2.
     */
    private static final long BIG_FILE_THRISHOLD = CHUNK_SIZE * 2;
    public String fileName;//上传文件的名字
    public String id;//上传文件的唯一id
    public int uploadStatus;//上传文件的状态
    public String url;//上传文件的服务器地址
    public UploadListener listener;//上传监听器
    public OkHttpClient httpClient;//服务器
    public Builder manager;//创建本任务的Builder
    public int responseCode = 0;
    /**
     * Fixed once when the class loads, so every task's file part carries the same boundary in its
     * media type.
     */
    public static String boundary = "----------" + System.currentTimeMillis();
    public final static MediaType multipartType = MediaType.parse("multipart/form-data;boundary=" + boundary);

    /**
     * Copies the Builder's fields. The client created here is replaced by the manager's shared one
     * when the task is started through startTask. The builder's chunk is the first chunk to send,
     * which lets an upload resume past chunks already sent.
     */
    public BigFileUploadTask(Builder manager, Object o) {
        this.manager = manager;
        httpClient = new OkHttpClient();
        this.id = this.manager.id;
        this.url = this.manager.url;
        this.fileName = this.manager.fileName;
        this.filePath = this.manager.filePath;
        this.fileMd5 = this.manager.fileMd5;
        this.uploadStatus = this.manager.uploadStatus;
        this.chunk = this.manager.chunk;
        this.listener = this.manager.listener;
    }

    /**
     * Reads up to chunkSize bytes starting at the given byte offset, opening and closing the file
     * on every call. A full read returns the buffer as is, and a short read at the end of the file
     * returns a trimmed copy. An offset at or past the end, or any exception or out-of-memory
     * error, returns null.
     */
    public static byte[] readChunk(long chuncPerProgress, File file, int chunkSize) {
        byte[] bytes = new byte[chunkSize];
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(file, "r");
            raf.seek(chuncPerProgress);

            int readLen = raf.read(bytes);
            if (readLen == -1) return null;
            if (readLen == chunkSize) {
                return bytes;
            }
            byte[] data = new byte[readLen];
            System.arraycopy(bytes, 0, data, 0, readLen);
            return data;
        } catch (Exception e) {
            Log.e(TAG, e.getMessage(), e);
        } catch (OutOfMemoryError e) {
            Log.e(TAG, e.getMessage(), e);
        } finally {
            if (raf != null) {
                try {
                    raf.close();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage(), e);
                }
            }
        }
        return null;
    }

    /**
     * 返回上传文件的唯一id，id为空时使用url作为id
     */
    public String getId() {
        if (TextUtils.isEmpty(id)){
            id = url;
        }
        return id;
    }

    /**
     * Bound to the main looper, so listener callbacks run on the UI thread while run() works on a
     * pool thread. Only the status in message.what and the progress in arg1 travel with the
     * message; chunk and chunkCount are read from the fields when the message is handled.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            int whatState = message.what;
            int chunkPerProcess = message.arg1;
            switch (whatState) {
                case UPLOAD_STATUS_ERROR:
                    listener.onUploadFailed(fileName, fileMd5, filePath, responseCode, chunk, chunkCount);
                    break;
                case UPLOAD_STATUS_UPLOADING:
                    listener.onChunkUploaded(fileName, fileMd5, filePath, chunkPerProcess, chunk, chunkCount);
                    break;
                case UPLOAD_STATUS_PAUSE:
                    listener.onUploadPaused(fileName, fileMd5, filePath, chunk, chunkCount);
                    break;
                case UPLOAD_STATUS_COMPLETE:
                    listener.onUploadComplete(fileName, fileMd5, filePath, chunk, chunkCount);
                    break;
            }
        }
    };

    public static class Builder {
        /**
         * chunk defaults to 0, which run() rejects, so callers must set it to at least 1.
         */
        public int uploadStatus = UPLOAD_STATUS_PREPARE;
        public String id;
        public String url;
        public String fileName;
        public String filePath;
        public String fileMd5;
        public int chunk;//文件的分块
        public UploadListener listener;

        public Builder() {

        }

        public BigFileUploadTask build() {
            return new BigFileUploadTask(this, null);
        }

    }

    /**
     * Each entry becomes a text/plain UTF-8 part named after its key; an empty map adds nothing.
     */
    public final void addFormParams(MultipartBody.Builder builder, Map<String, String> params){
        if (!params.isEmpty()) {
            //遍历params中的所有参数拼入到MultipartBody.Builder中
            for (String key : params.keySet()) {
                builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"" + key + "\""),
                        RequestBody.create(MediaType.parse("text/plain; charset=utf-8"), params.get(key)));
            }
        }
    }

    public final int computeProgress() {
        // Progress is chunk over chunkCount as a truncated percentage, computed before chunk is
        // advanced, so after sending chunk 2 of 5 it gives 40. Once chunk reaches chunkCount the
        // result is 100, so chunk 5 of 5 reports 100.
        if (chunk >= chunkCount) return 100;
        double total = chunkCount * 1.0;
        return (int) (total > 0 ? chunk * 1.0 / total * 100 : 0.0);
    }

    public final void sendProgress(int progress) {
        Message message = new Message();
        // The current status decides which listener callback the handler makes for this message.
        message.what = uploadStatus;
        message.arg1 = progress;
        handler.sendMessage(message);
    }
    //上传单个文件
    @Override
    public void run() {
        try {
            // Every text field must be non-empty and chunk at least 1. Otherwise the exception is
            // caught below and reported as an upload error.
            if (app.util3.StringUtils.isEmptyString(id, true)
                    || app.util3.StringUtils.isEmptyString(url, true)
                    || app.util3.StringUtils.isEmptyString(fileName, true)
                    || app.util3.StringUtils.isEmptyString(filePath, true)
                    || app.util3.StringUtils.isEmptyString(fileMd5, true)
                    || chunk < 1
            ){
                String err = "[id=" + id + ", url=" + url + ", fileName=" + this.fileName + ", filePath=" + this.filePath + ", fileMd5=" + this.fileMd5 + ", chunck=" + this.chunk + "]";
                Log.i(TAG, "【大文件上传】各参数值：" + err);
                throw new IllegalArgumentException("【大文件上传】无效的参数：" + err);
            }
            File sourceFile = new File(filePath);
            if (sourceFile.length() > 0) {
                // For example, a 5,000,000-byte file exceeds the threshold and uses 1,048,576-byte
                // chunks. 5,000,000 / 1,048,576 leaves a remainder, giving 4 + 1 = 5 chunks. A
                // 600,000-byte file uses 256,000-byte chunks, giving 2 + 1 = 3.
                int mChunkSize = sourceFile.length() > BIG_FILE_THRISHOLD ? CHUNK_SIZE : chunkSize2;
                if (sourceFile.length() % mChunkSize == 0) {
                    chunkCount = (int) (sourceFile.length() / mChunkSize);
                } else {
                    chunkCount = (int) (sourceFile.length() / mChunkSize) + 1;
                }
                Log.i(TAG, "【大文件上传】本文要上传的文件：" + filePath + "，文件大小：" + sourceFile.length() + ", 分块数：" + chunkCount + ", 默认每块大小：" + mChunkSize);

                boolean success = true;
                // The loop also ends when uploadStatus is set to pause or error from outside this
                // thread; that is checked once before each chunk.
                while (chunk <= chunkCount && uploadStatus != UPLOAD_STATUS_PAUSE && uploadStatus != UPLOAD_STATUS_ERROR) {
                    this.uploadStatus = UPLOAD_STATUS_UPLOADING;
                    RosterElementEntity currentLoginUser = IMApplication.getInstance2().getIMClientManager().rosterElement;
                    // Every chunk request repeats the whole file's name, chunk count, chunk number
                    // and total length. It adds the md5 and, when a user is logged in, that user's
                    // token and uid.
                    Map<String,String> formParams = new HashMap<>();
                    formParams.put("name", fileName);
                    formParams.put("chunks", chunkCount+"");
                    formParams.put("chunk", chunk+"");
                    formParams.put("totalLength", sourceFile.length()+"");
                    if(this.fileMd5 != null && this.fileMd5.length() > 0) formParams.put("totalFileMd5", this.fileMd5);
                    if(currentLoginUser != null) {
                        formParams.put("token", currentLoginUser.getToken());
                        formParams.put("user_uid", currentLoginUser.getUser_uid());
                    }

                    // The offset is (chunk - 1) times the chunk size, so chunk 3 with 1 MiB chunks
                    // starts at byte 2,097,152.
                    byte[] b = readChunk((long) (chunk - 1) * mChunkSize, sourceFile, mChunkSize);
                    if (b != null) {
                        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        addFormParams(builder, formParams);

                        RequestBody fileBody = RequestBody.create(multipartType, b);
                        builder.addFormDataPart("mFile", fileName, fileBody);
                        Request request = new Request.Builder().url(url).post(builder.build()).build();
                        // The call is synchronous and blocks this pool thread until the server
                        // answers or a timeout fires.
                        Response response = httpClient.newCall(request).execute();
                        boolean isSuccess = response.isSuccessful();
                        String responseResult = response.body().string();
                        if (isSuccess) {
                            Log.i(TAG, "【大文件上传】大文件第" + chunk + "\"块\"上传成功完成。(code=" + response.code() + ",result=" + responseResult + ")");
                            int currProgress = computeProgress();
                            sendProgress(currProgress);
                            chunk++;
                        } else {
                            Log.w(TAG, "【大文件上传】大文件上传失败：(code=" + response.code() + ",result=" + responseResult + ")");
                            // Recording the error status both stops the loop and makes the handler
                            // call onUploadFailed with this HTTP code.
                            uploadStatus = UPLOAD_STATUS_ERROR;
                            responseCode = response.code();
                            int currProgress = computeProgress();
                            sendProgress(currProgress);
                            success = false;
                            break;
                        }
                    } else {
                        // A null read, whether at end of file or after a read error, also ends the
                        // upload as failed.
                        success = false;
                        break;
                    }
                }
                // success stays true unless a failed response or a null read broke the loop.
                if (success) {
                    Log.i(TAG, TextHelper.newBuilder("【大文件上传】【！成功完成】文件").append(fileName).append("上传完成，chunck=").append(chunk-1).append(", chuncks=").append(chunkCount).append(", uploadStatus=").append(uploadStatus).toString());
                    uploadStatus = UPLOAD_STATUS_COMPLETE;
                    int currProgress = computeProgress();
                    sendProgress(currProgress);
                } else {
                    Log.e(TAG, TextHelper.newBuilder("【大文件上传】【！失败中断】文件").append(fileName).append("上传失败，chunck=").append(chunk-1).append(", chuncks=").append(chunkCount).append(", uploadStatus=").append(uploadStatus).toString());
                    uploadStatus = UPLOAD_STATUS_ERROR;
                    int currProgress = computeProgress();
                    sendProgress(currProgress);
                }
            } else {
                // An empty or missing file has length 0 and ends here; the catch below reports it
                // as an error.
                throw new IllegalArgumentException(TextHelper.newBuilder("无效的文件大小：fileName=").append(this.fileName)
                        .append(", filePath=").append(this.filePath).append(", id=")
                        .append(this.id).toString());
            }
        } catch (Exception e) {
            Log.w(TAG, TextHelper.newBuilder("【大文件上传】大文件上传中出错了，原因：").append(e.getMessage()).toString(), e);
            // Any exception, including the argument checks above and network or body-reading
            // failures, ends as an error message, with responseCode left as last set.
            uploadStatus = UPLOAD_STATUS_ERROR;
            int currProgress = computeProgress();
            sendProgress(currProgress);
            Log.e(TAG, e.getMessage(), e);
        }
    }
}
