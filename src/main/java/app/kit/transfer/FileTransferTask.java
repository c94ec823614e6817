/*
 * A download task takes its file name from the URL and hands the finished result to subclasses,
 * choosing the success or error callback by whether a local path came back.
 */
package app.kit.transfer;

import android.content.Context;
import android.net.Uri;

import lib.framework.core.download.BaseDownloadTask;

/**
 * 把服务端的一个文件下载到本地目录：文件名取自地址中的file_name参数（没有时取地址的最后一段），
 * 进度以Integer[]{百分比}发布，结束时调用onUploadSuccess(本地文件路径)或onUploadError(异常)。
 */
public abstract class FileTransferTask extends BaseDownloadTask
{
	public FileTransferTask(Context context, String url, String saveDir)
	{
		super(context, url, saveDir, fileNameOf(url), 0);
	}

	/** 地址中的文件名 */
	public static String fileNameOf(String url)
	{
		if(url == null)
			return null;
		Uri uri = Uri.parse(url);
		String name = uri.getQueryParameter("file_name");
		// For example, ".../get?file_name=a.jpg" gives a.jpg, while ".../files/b.png" gives b.png.
		return name != null ? name : uri.getLastPathSegment();
	}

	@Override
	public void onPostExecute(String absolutePath)
	{
		super.onPostExecute(absolutePath);
		if(absolutePath != null)
			onUploadSuccess(absolutePath);
		else
			onUploadError(error != null ? error : new Exception("下载失败：" + url));
	}

	/** 传输成功，参数为本地文件路径 */
	public abstract void onUploadSuccess(String path);

	/** 传输失败 */
	public abstract void onUploadError(Exception e);
}
