/*
 * Relays the lifecycle of one background download to its owning BigFileDownloadManager. On start
 * it marks the file as downloading, on each progress value it forwards only changes, and on finish
 * it records complete or not complete and releases the manager's task slot. Each step also
 * notifies the manager's watcher when one is set, so the watcher sees onPreExecute, then progress
 * values, then onPostExecute.
 */
package app.bigfile.transfer;

import android.content.Context;
import android.util.Log;

import lib.framework.core.download.BaseDownloadTask;

import com.renvovan.rainbowchat.network.http.bigfile.BigFileDownloadManager;

/**
 * 大文件下载任务线程。
 *
 */
public class BigFileDownloadTask extends BaseDownloadTask
{
	/** 上次已通知的进度百分比值，本次值与上次一致时不再通知UI更新 */
	public int lastProgress = -1;
	/**
	 * The callbacks below read and write this manager's fileStatus, downloadTask and watcher
	 * fields directly.
	 */
	public final BigFileDownloadManager downloadManager;
	
	/**
	 * 构造方法。
	 * 
	 * @param _downloadManager 本任务所属的下载管理器，用于记录下载状态和通知观察者
	 * @param ctx Android的UI上下文
	 */
	public BigFileDownloadTask(BigFileDownloadManager _downloadManager
			, Context ctx, String fineNameOnDevice, String imagePath, String fileNameOnServer, long uSize)
	{
		super(ctx, fineNameOnDevice, imagePath, fileNameOnServer, uSize);
        
        this.downloadManager = _downloadManager;
	}
	
	
	@Override
	public void onPreExecute() {
		Log.d(BigFileDownloadManager.TAG, "[大文件下载管理器] onPreExecute -------------");
		
		this.downloadManager.logStatus();
		
		// Reset so that a rerun of this task reports its first progress value even if it equals
		// the last one seen before.
		lastProgress = -1;
		// 标识文件开始下载了
		this.downloadManager.fileStatus = BigFileDownloadManager.FileStatus.FILE_DOWNLOADING;
		// 通知观察者后台任务已经启动了
		if(this.downloadManager.watcher != null)
			this.downloadManager.watcher.onPreExecute();
	}
	
	@Override
	public void onProgressUpdate(Object[] onProgress) {
		// 进度百分比值本次值与上次一致，则不再通知UI更新
		if(((Integer[])onProgress)[0] != lastProgress) {
			Log.d(BigFileDownloadManager.TAG, "[大文件下载管理器] onProgressUpdate("+((Integer[])onProgress)[0]+") -------------");
			if(this.downloadManager.watcher != null)
				this.downloadManager.watcher.onProgressUpdate(((Integer[])onProgress)[0]);
			
			// Remembering the sent value suppresses repeats: the sequence 5, 5, 6 notifies the
			// watcher with 5 and 6 only.
			this.lastProgress = ((Integer[])onProgress)[0];
		}
    		
	}
	
	
	/**
	 * 下载结束（absolutePath为null表示失败）：更新管理器中的文件状态并通知观察者。
	 */
	@Override
	public void onPostExecute(String absolutePath) {
		super.onPostExecute(absolutePath);
		// Clears the manager's slot only if it still holds this task, so a newer task assigned in
		// the meantime stays registered.
		if(this.downloadManager.downloadTask == this)
			this.downloadManager.downloadTask = null;
		this.downloadManager.fileStatus = absolutePath != null
				? BigFileDownloadManager.FileStatus.FILE_COMPLETE : BigFileDownloadManager.FileStatus.FILE_NOT_COMPLETE;
		if(this.downloadManager.watcher != null)
			this.downloadManager.watcher.onPostExecute(absolutePath);
	}
}
