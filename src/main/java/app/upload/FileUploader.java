/*
 * Sends a file and optional text fields as one multipart POST through a shared OkHttpClient,
 * blocking until the server answers. Success is judged only by the HTTP status; the response body
 * is not read.
 */
package app.upload;

import android.util.Log;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 把一个文件以multipart/form-data上传到聊天服务器的上传Servlet（如MsgVoiceUploader、
 * LocationPreviewUploader）：params中的每一项作为普通表单字段，文件作为名为"file"的文件字段。
 * 同步执行，请在后台线程调用。
 */
public class FileUploader
{
	private static final String TAG = FileUploader.class.getSimpleName();

	/**
	 * One shared client for all uploads; reads and writes each get up to 60 seconds.
	 */
	private static final OkHttpClient client = new OkHttpClient.Builder()
			.connectTimeout(15, TimeUnit.SECONDS)
			.readTimeout(60, TimeUnit.SECONDS)
			.writeTimeout(60, TimeUnit.SECONDS)
			.build();

	/**
	 * @return 服务器应答HTTP 2xx时为true，文件不存在或上传出错时为false
	 */
	public static boolean uploadFile(String filePath, String fileName, String url, Map<String, String> params)
	{
		File file = new File(filePath);
		if(!file.exists() || file.isDirectory())
		{
			Log.w(TAG, "要上传的文件不存在：" + filePath);
			return false;
		}

		MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
		if(params != null)
		{
			for(Map.Entry<String, String> e : params.entrySet())
			{
				// Fields with a null value are skipped rather than sent empty.
				if(e.getValue() != null)
					body.addFormDataPart(e.getKey(), e.getValue());
			}
		}
		// The part name is always "file"; fileName is the name the server sees and need not match
		// the file on disk.
		body.addFormDataPart("file", fileName, RequestBody.create(MediaType.parse("application/octet-stream"), file));

		Request request = new Request.Builder().url(url).post(body.build()).build();
		// try-with-resources closes the response on every path, which frees its connection.
		try(Response response = client.newCall(request).execute())
		{
			boolean ok = response.isSuccessful();
			if(!ok)
				Log.w(TAG, "文件" + fileName + "上传失败，HTTP " + response.code() + "：" + url);
			return ok;
		}
		catch(Exception e)
		{
			Log.w(TAG, "文件" + fileName + "上传出错：" + url, e);
			return false;
		}
	}
}
