/*
 * Tracks a single big-file download at a time: its name, directory, MD5, expected length and
 * FileStatus, plus the running BaseDownloadTask and a DownloadWatcher to notify. cancelTask stops
 * any running task, clears the file info when a task exists, and leaves FILE_NOT_COMPLETE.
 * pauseTask also stops the task but keeps the file info, leaving FILE_DOWNLOAD_PAUSE.
 * checkTaskState releases a task that has ended. If the status still reads downloading, it settles
 * on complete or not by comparing the local file's size with fileLength. matchesFileMd5 tells
 * callers whether a given file is the one being tracked.
 */
package com.renvovan.rainbowchat.network.http.bigfile;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import lib.framework.core.download.BaseDownloadTask;

import java.io.File;

/**
 * 大文件下载管理器。
 */
public class BigFileDownloadManager {
	public final static String TAG = BigFileDownloadManager.class.getSimpleName();
	
	/**
	 * 下载状态观察者，由大文件查看界面实现。
	 */
	public static abstract class DownloadWatcher {
		/** 下载状态或进度有变化 */
		public abstract void onDownloadChanged();

		/**
		 * Each default callback only forwards to onDownloadChanged, so subclasses override just
		 * the callbacks whose details they need, such as the percent or the path.
		 */
		public void onPreExecute() { onDownloadChanged(); }

		public void onProgressUpdate(int percent) { onDownloadChanged(); }

		public void onPostExecute(String absolutePath) { onDownloadChanged(); }

		public void onCancel() { onDownloadChanged(); }
		
		public void onPause() { onDownloadChanged(); }
	}
	
	/**
	 * 文件下载状态表示。
	 */
	public enum FileStatus{
		FILE_COMPLETE,
		FILE_DOWNLOADING,
		FILE_DOWNLOAD_PAUSE,
		FILE_NOT_COMPLETE,
	}
	
	public Context context = null;
	public DownloadWatcher watcher = null;
	public String fileName = null;
	public String fileDir = null;
	public String fileMd5 = null;
	public long fileLength = 0;// 当前正在下载的文件全长度（Bytes）
	/**
	 * This stays null until a download is tracked.
	 */
	public FileStatus fileStatus = null;

	public BaseDownloadTask downloadTask = null;

	public BigFileDownloadManager(Context context)
	{
		this.context = context;
	}
	
	/**
	 * Passing isCallback as false cancels without calling watcher.onCancel.
	 */
	public void cancelTask(boolean isCallback)
	{
		Log.d(TAG, "[大文件下载管理器] cancelTask()已被调用。。");
		logStatus();
		
		if(downloadTask != null) {
			try
			{
				downloadTask.cancel(true);
				downloadTask = null;
				
				this.fileName = null;
				this.fileDir = null;
				this.fileMd5 = null;
				this.fileLength = 0;
				this.fileStatus = null;

				Log.i(TAG, "[大文件下载管理器] cancelTask()成功【OK】");
			}
			catch(Exception e)
			{
				Log.w(TAG, "[大文件下载管理器] cancelTask()时发生了异常【NO】", e);
			}
		}
		
		// This status is set even when there was no task or when cancel threw, so the method
		// always ends at FILE_NOT_COMPLETE.
		fileStatus = FileStatus.FILE_NOT_COMPLETE;
		
		if(isCallback) {
			if(watcher != null)
				watcher.onCancel();
		}
	}
	
	/**
	 * 暂停下载，与取消不同，当前文件信息会被保留。
	 */
	public void pauseTask() // 本方法内仅执行暂停
	{
		Log.d(TAG, "[大文件下载管理器] pauseTask()已被调用。。");
		logStatus();
		
		if(downloadTask != null) {
			try
			{
				// Unlike cancelTask, this keeps fileName, fileDir, fileMd5 and fileLength, so the
				// paused file stays identified.
				downloadTask.cancel(true);

				downloadTask = null;
				
				Log.i(TAG, "[大文件下载管理器] pauseTask()成功【OK】");
			}
			catch(Exception e)
			{
				Log.w(TAG, "[大文件下载管理器] pauseTask()时发生了异常【NO】", e);
			}
		}
		
		fileStatus = FileStatus.FILE_DOWNLOAD_PAUSE;
		
		if(watcher != null)
			watcher.onPause();
	}
	
	/**
	 * 核对当前任务的实际状态：任务已结束（完成、失败或被取消）时释放它，仍标为下载中的状态按本地
	 * 文件是否完整更正。
	 */
	public void checkTaskState()
	{
		// A task counts as ended when it was cancelled or when its AsyncTask status is FINISHED.
		if(downloadTask != null
				&& (downloadTask.isCancelled() || downloadTask.getStatus() == AsyncTask.Status.FINISHED))
		{
			downloadTask = null;
			if(fileStatus == FileStatus.FILE_DOWNLOADING)
			{
				// For example, with fileLength 1048576 a local file of 1048576 bytes gives
				// FILE_COMPLETE and one of 524288 bytes gives FILE_NOT_COMPLETE. A missing file
				// has a length of 0.
				boolean complete = fileDir != null && fileName != null
						&& new File(fileDir, fileName).length() == fileLength;
				fileStatus = complete ? FileStatus.FILE_COMPLETE : FileStatus.FILE_NOT_COMPLETE;
			}
		}
	}
	
	public boolean matchesFileMd5(String fileMd5)
	{
		// The comparison ignores case, and it returns false when either hash is null.
		return this.fileMd5 != null && fileMd5 != null && this.fileMd5.toLowerCase().equals(fileMd5.toLowerCase());
	}
	
	public boolean isDownloading()
	{
		return this.fileStatus == FileStatus.FILE_DOWNLOADING;
	}
	
	/**
	 * 打印该工具类当前状态的日志。
	 */
	public void logStatus() {
		Log.w(TAG, new StringBuilder()
				.append("[大文件下载管理器] [fileStatus=")
				.append(fileStatus)
				.append(", isDownloading?")
				.append(isDownloading())
				.append("]")
				.append("fileName=")
				.append(fileName)
				.append(", fileDir=")
				.append(fileDir)
				.append(", fileMd5=")
				.append(fileMd5)
				.append(", fileLen=")
				.append(fileLength)
				.toString());
	}
}
