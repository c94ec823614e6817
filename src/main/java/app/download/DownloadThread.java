/*
 * Downloads url over HTTP on its own thread into targetPath, optionally resuming from
 * startPosition. The body is streamed into a sibling .temp file, which is renamed to targetPath
 * after the body has been fully read. Progress and the outcome go to the listener through finish.
 * Callers set url and targetPath before start(), and can set cancelled to stop after the current
 * chunk.
 */
package app.download;

import android.text.TextUtils;

import app.util.CommonUtils;

import com.umeng.umcrash.UMCrash;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class DownloadThread extends Thread{
	public String url;
	public String targetPath;
	/**
	 * Checked after each chunk is written; when true the temp file is deleted and finish("") makes
	 * no outcome callback.
	 */
	public boolean cancelled;
	public String tempPath;
	public boolean running;
	public DownloadListener listener;
    /**
     * Byte count already on disk; above zero, a Range header is sent and the temp file is appended
     * to instead of overwritten.
     */
    public long startPosition = 0;

	public DownloadThread(DownloadListener listener, long startPosition) {
		this.listener = listener;
        this.startPosition = startPosition;
	}
	
	/**
	 * A null path means failure, the empty string means cancellation and calls nothing, and any
	 * other path is reported as finished.
	 */
	public final void finish(String filePath){
		running = false;
		if (filePath == null) {
			listener.downloadFail();
		}else if(!TextUtils.isEmpty(filePath)){
			listener.downloadFinish(filePath);
		}
	}
	
	@Override
	public void run() {
		running = true;
        InputStream is = null;
        OutputStream os = null;
        try {
            String targetTempPath = targetPath + ".temp";
            tempPath = targetTempPath;
            HttpParams httpParameters = new BasicHttpParams();
            int timeoutConnection = 9000;
            HttpConnectionParams.setConnectionTimeout(httpParameters,timeoutConnection);
            int timeoutSocket = 9000;
            HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);

            HttpGet request = new HttpGet(url);
            if (startPosition > 0) {
                String startPos = "bytes=" + startPosition + "-";
                request.setHeader("Range", startPos);
            }
            DefaultHttpClient httpClient = new DefaultHttpClient();
            httpClient.setParams(httpParameters);
            HttpResponse response = httpClient.execute(request);

            HttpEntity entity = response.getEntity();
            long length = entity.getContentLength();
            is = new BufferedInputStream(entity.getContent(), 8192);
            if (startPosition > 0) {
                os = new FileOutputStream(targetTempPath, true);
            }else {
                os = new FileOutputStream(targetTempPath);
            }

            byte[] bytes = new byte[1024*1024];
            int len = -1;
            // Progress is measured against the whole file: with startPosition 1000 and a remaining
            // length of 3000, allLength is 4000, so reaching 2001 gives 50.025, rounded up to 51.
            long allLength = length + startPosition;
            long currentPosition = startPosition;
            while ((len = is.read(bytes)) != -1) {
                currentPosition += len;
                // The content length is not positive when the server sends none; then no progress
                // is reported.
                if (length > 0) {
                    double process = currentPosition * 100.0 / (allLength * 1.0);
                    int intProcess = (int) Math.ceil(process);
                    listener.updateProcess(intProcess);
                }
                os.write(bytes, 0, len);
                if (cancelled) {
                    File file = new File(tempPath);
                    file.delete();
                    finish("");
                    return;
                }
            }

            // The final path appears only after the stream has ended; a failed rename counts as a
            // download failure.
            File file=new File(targetTempPath);
            if (!file.renameTo(new File(targetPath))) {
                finish(null);
                return;
            }

            os.flush();
            os.close();
            is.close();
            finish(targetPath);
        } catch (Exception e) {
            e.printStackTrace();
            String targetPathString = "ApiException";
            UMCrash.generateCustomLog(e, 	targetPathString);
            finish(null);
        } finally {
            CommonUtils.closeQuietly(os);
            CommonUtils.closeQuietly(is);
        }
    }
}
