/*
 * doInBackground creates saveDir if needed and measures any existing file. It opens url and
 * accepts only a 200 or 206 response. The body is streamed onto the file, appending when the file
 * already had bytes, and a percentage is published after every chunk. The result is null on a null
 * url, another status, cancellation, a short file or an exception. Exceptions are also kept in
 * error.
 */
package lib.framework.core.download;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 断点续传的文件下载任务：从url读取数据，追加写入saveDir下的saveFileName文件（文件中已有的部分
 * 由服务端按url中的参数跳过），进度以Integer[]{百分比}发布。结果为下载完成的文件绝对路径，
 * 失败或被取消时为null。
 */
public class BaseDownloadTask extends AsyncTask<Object, Object, String>
{
	public static final String TAG = BaseDownloadTask.class.getSimpleName();

	private static final int BUFFER_SIZE = 8192;

	public Context context;
	/** 下载地址 */
	public String url;
	/** 本地存储目录 */
	public String saveDir;
	/** 本地存储文件名 */
	public String saveFileName;
	/** 文件总长度（Bytes），不大于0时按服务端返回的内容长度计算进度 */
	public long fileLength;
	/** 下载失败时的异常（没有异常的失败为null） */
	public Exception error;

	public BaseDownloadTask(Context context, String url, String saveDir, String saveFileName, long fileLength)
	{
		this.context = context;
		this.url = url;
		this.saveDir = saveDir;
		this.saveFileName = saveFileName;
		this.fileLength = fileLength;
	}

	@Override
	protected String doInBackground(Object... params)
	{
		if(url == null)
		{
			Log.w(TAG, "下载地址为空，无法下载 " + saveFileName);
			return null;
		}

		HttpURLConnection conn = null;
		try
		{
			File dir = new File(saveDir);
			if(!dir.exists())
				dir.mkdirs();
			File file = new File(dir, saveFileName);
			// Bytes already on disk count toward progress and switch the output to append mode.
			long current = file.exists() ? file.length() : 0;

			conn = (HttpURLConnection) new URL(url).openConnection();
			// Waits up to 20 s to connect and 30 s between reads.
			conn.setConnectTimeout(20000);
			conn.setReadTimeout(30000);
			int code = conn.getResponseCode();
			// Any status other than 200 or 206 returns null without touching the file.
			if(code != HttpURLConnection.HTTP_OK && code != HttpURLConnection.HTTP_PARTIAL)
			{
				Log.w(TAG, "下载 " + url + " 失败，HTTP " + code);
				return null;
			}

			// When fileLength is unknown, the total is the bytes on disk plus the response length;
			// for example, 300 on disk and a 700-byte body give 1000. getContentLength returns -1
			// when the length is unknown, so with an empty file the total is -1 and progress stays
			// 0.
			long total = fileLength > 0 ? fileLength : current + conn.getContentLength();
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(file, current > 0);
			try
			{
				byte[] buf = new byte[BUFFER_SIZE];
				int len;
				while((len = in.read(buf)) != -1)
				{
					// Checked once per chunk. On cancel, the finally block still closes both
					// streams, and the bytes written so far remain in the file.
					if(isCancelled())
						return null;
					out.write(buf, 0, len);
					current += len;
					// Capped at 100; for example, current 250 of total 1000 gives 25.
					int percent = total > 0 ? (int) Math.min(100, current * 100 / total) : 0;
					publishProgress((Object[]) new Integer[]{percent});
				}
				out.flush();
			}
			finally
			{
				out.close();
				in.close();
			}

			// With a known length, a stream that ended early returns null and leaves the partial
			// file. Without a known length, any stream that ends counts as complete.
			if(fileLength > 0 && current < fileLength)
			{
				Log.w(TAG, "下载未完成：" + current + "/" + fileLength);
				return null;
			}
			return file.getAbsolutePath();
		}
		catch (Exception e)
		{
			error = e;
			Log.w(TAG, "下载 " + url + " 时出错", e);
			return null;
		}
		finally
		{
			// Runs on every path, including the early returns inside the try.
			if(conn != null)
				conn.disconnect();
		}
	}

	@Override
	public void onPostExecute(String absolutePath)
	{
		// Only logs the result, which is null on failure.
		Log.d(TAG, "下载任务结束，文件：" + absolutePath);
	}
}
