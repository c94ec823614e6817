/*
 * A single shared client, created on the first getInstance call, holds a RestService that turns
 * one DataFromClient into one blocking HTTP POST. Every outcome, including network and parsing
 * failures, is mapped to a DataFromServer, so callers only need to check its success flag.
 */
package app.im.network;

import android.util.Log;

import com.google.gson.Gson;
import app.interceptor.ApiConfig;

import com.selsatec.framework.dto.DataFromClient;
import com.selsatec.framework.dto.DataFromServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 访问RainbowChatServer公共HTTP控制器（ApiConfig.getChatServerUrl()，即IMApplication.HTTP_SERVER_ROOT_URL）的客户端。
 * <p>
 * 每次请求是一个POST：请求体为DataFromClient的JSON（Content-Type: application/json; charset=utf-8），
 * 应答体为DataFromServer的JSON（{"success":bool,"returnValue":...}）。网络或解析出错时返回一个
 * success为false、returnValue为出错说明的DataFromServer。
 */
public class HttpDataService
{
	public static final String TAG = "HttpDataService";

	/** 默认的连接/读取超时，毫秒 */
	public static final int DEFAULT_TIMEOUT = 15000;

	private static HttpDataService instance = null;

	private final RestService service = new RestService();

	public static HttpDataService getInstance()
	{
		if(instance == null)
			instance = new HttpDataService();
		return instance;
	}

	public RestService getService()
	{
		return service;
	}

	public static class RestService
	{
		/**
		 * 把请求提交给服务端并返回应答（本方法阻塞，须在后台线程调用）。
		 *
		 * @param readResponse 为false时不读应答内容，HTTP成功即返回success为true的结果
		 * @param timeoutMillis 超时毫秒数，0表示DEFAULT_TIMEOUT
		 */
		public DataFromServer send(DataFromClient dataFromClient, boolean readResponse, int timeoutMillis)
		{
			// Zero or a negative value falls back to DEFAULT_TIMEOUT, so 0 gives 15000 ms, used
			// for both connecting and reading.
			int timeout = timeoutMillis > 0 ? timeoutMillis : DEFAULT_TIMEOUT;
			HttpURLConnection conn = null;
			try
			{
				Gson gson = new Gson();
				byte[] body = gson.toJson(dataFromClient).getBytes(StandardCharsets.UTF_8);
				conn = (HttpURLConnection) new URL(ApiConfig.getChatServerUrl()).openConnection();
				conn.setRequestMethod("POST");
				conn.setConnectTimeout(timeout);
				conn.setReadTimeout(timeout);
				conn.setDoOutput(true);
				conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
				OutputStream out = conn.getOutputStream();
				out.write(body);
				// The body is written and its stream closed before the status is read, since
				// getResponseCode is what completes the request.
				out.close();

				int status = conn.getResponseCode();
				// Only 2xx counts as success: for 404, 404/100 is 4, so the result is a failure
				// whose returnValue is "HTTP 404".
				if(status / 100 != 2)
					return DataFromServer.createDefaultFailed().setReturnValue("HTTP " + status);
				if(!readResponse)
					return new DataFromServer().setSuccess(true);

				InputStream in = conn.getInputStream();
				ByteArrayOutputStream buf = new ByteArrayOutputStream();
				byte[] b = new byte[4096];
				int n;
				// The whole body is buffered in 4096-byte chunks before decoding, so multi-byte
				// UTF-8 characters split across reads stay intact.
				while((n = in.read(b)) != -1)
					buf.write(b, 0, n);
				in.close();
				DataFromServer dfs = gson.fromJson(new String(buf.toByteArray(), StandardCharsets.UTF_8), DataFromServer.class);
				// Gson yields null for an empty body, which is reported as a failure rather than
				// as a null result.
				return dfs != null ? dfs : DataFromServer.createDefaultFailed().setReturnValue("empty response");
			}
			catch (Exception e)
			{
				Log.w(TAG, "request " + dataFromClient + " failed", e);
				// A null exception message becomes the text "null" through String.valueOf instead
				// of throwing.
				return DataFromServer.createDefaultFailed().setReturnValue(String.valueOf(e.getMessage()));
			}
			finally
			{
				// Disconnect runs on every path, including the early returns.
				if(conn != null)
					conn.disconnect();
			}
		}
	}
}
