/*
 * Runs upload tasks on a fixed pool of twenty threads, sharing one OkHttpClient with long
 * timeouts. It tracks each task and its Future by the task's id, which falls back to the upload
 * url. startTask is the entry point, and isUploading looks a task up by that same key.
 */
package app.bigfile.transfer;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.Observer;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class BigFileUploadManager {


    public Observer observer = null;
    public ExecutorService executor;
    public Map<String,Future> futures;//保存每个上传任务的Future对象
    public Map<String,BigFileUploadTask> tasks;//保持所有上传任务
    public OkHttpClient httpClient;

    public BigFileUploadManager(Context context) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // All three timeouts are 1000 seconds, so a stalled chunk request can hold a pool thread
        // for a long time.
        builder.connectTimeout(1000, TimeUnit.SECONDS);//设置连接超时时间
        builder.readTimeout(1000, TimeUnit.SECONDS);//设置读取超时时间
        builder.writeTimeout(1000, TimeUnit.SECONDS);//设置写入超时时间

        //声明公共的OkHttpClient对象
        httpClient = builder.build();

        //声明大小为20的线程池（Executor）并发处理各上传任务
        executor = Executors.newFixedThreadPool(20);
        futures = new HashMap<>();
        tasks = new HashMap<>();
    }

    public void startTask(BigFileUploadTask task) {
        // A task already in the uploading state is not resubmitted. Any other state, including
        // paused or failed, is reset to prepare and queued again, replacing earlier map entries
        // under the same id.
        boolean uploading = task.uploadStatus == BigFileUploadTask.UPLOAD_STATUS_UPLOADING;
        if(!uploading) {
            task.httpClient = httpClient;
            task.uploadStatus = BigFileUploadTask.UPLOAD_STATUS_PREPARE;

            tasks.put(task.getId(), task);
            Future future = executor.submit(task);
            futures.put(task.getId(), future);
        }
    }
    //返回id（默认即地址）对应的文件是否正在上传
    public boolean isUploading(String url) {
        BigFileUploadTask task = tasks.get(url);
        // For an unknown url a default task with status prepare is built, given a fresh Builder
        // copying its fields, and stored under the url. The call then answers false, and later
        // lookups find that placeholder.
        if(task == null) {
            task = new BigFileUploadTask.Builder().build();
            BigFileUploadTask.Builder builder = new BigFileUploadTask.Builder();
            builder.uploadStatus = task.uploadStatus;
            builder.fileName = task.fileName;
            builder.url = task.url;
            builder.id = task.getId();
            task.manager = builder;
            tasks.put(url, task);
        }
        return task.uploadStatus == BigFileUploadTask.UPLOAD_STATUS_UPLOADING;
    }
}
