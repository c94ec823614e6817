/*
 * Uploads a file as multipart/form-data and reports progress. writeTo wraps the outgoing sink in
 * an UploadProgressSink, which reads the listener and tag back from this body. Length and content
 * type come from the wrapped file body.
 */
package app.interceptor;

import okio.BufferedSink;
import okio.Okio;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ProgressRequestBody extends RequestBody {

    public RequestBody fileBody;
    public UploadProgressListener listener;
    public BufferedSink bufferedSink;
    public String tag;

    public ProgressRequestBody(File file, UploadProgressListener listener, String tag) {
        this.fileBody =RequestBody.create(MediaType.parse("multipart/form-data"), file);
        this.listener = listener;
        this.tag = tag;
    }

    @Override
    public long contentLength() throws IOException {
        return fileBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return fileBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        UploadProgressSink uploadProgressSink = new UploadProgressSink(this, sink);
        bufferedSink = Okio.buffer(uploadProgressSink);
        fileBody.writeTo(bufferedSink);
        // The buffered sink holds bytes until flushed; without this they would not reach the real
        // sink or the progress counter.
        bufferedSink.flush();
    }

    public interface UploadProgressListener {
        void onPercent(int percent,String tag);
        void onBytesWritten(long bytesWrite, long contentLength, String tag);
    }
}
