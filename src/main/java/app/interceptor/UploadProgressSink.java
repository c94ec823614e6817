/*
 * Passes each chunk to the real sink, then adds its size to a running total and reports the
 * percentage and byte counts, tagged with the body's tag, to the body's listener.
 */
package app.interceptor;

import okio.Buffer;
import okio.ForwardingSink;
import okio.Sink;

import java.io.IOException;
import java.text.DecimalFormat;

import app.util.log.Logger2;

public class UploadProgressSink extends ForwardingSink {

    public long bytesWritten = 0;
    public long contentLength = 0;
    public final ProgressRequestBody requestBody;

    public UploadProgressSink(ProgressRequestBody requestBody, Sink delegate) {
        super(delegate);
        this.requestBody = requestBody;
    }

    @Override
    public void write(Buffer source, long byteCount) throws IOException {
        super.write(source, byteCount);
        // The total is read on the first write; after 512 of 2048 bytes the percent is 25.0,
        // reported as 25.
        if (contentLength == 0) {
            contentLength = requestBody.contentLength();
        }
        bytesWritten += byteCount;
        float percent = bytesWritten * 1f / contentLength * 100;
        // Logs only near the start, at up to 1 percent, and again at exactly 100.
        if (percent <= 1 || percent == 100) {
            Logger2.log("upload progress:" + new DecimalFormat("##0.00").format(percent), 2);
        }
        if (requestBody.listener != null) {
            requestBody.listener.onPercent((int) percent,requestBody.tag);
            requestBody.listener.onBytesWritten(bytesWritten,contentLength,requestBody.tag);
        }
    }
}
