/*
 * OkHttp interceptor that logs each request's method, URL and body, then the response body without
 * consuming it. Non-multipart request bodies are copied into a buffer and decoded with their
 * declared charset, or UTF-8. Form POSTs also list their encoded fields after the URL.
 */
package app.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;

import app.util.log.Logger2;

import okio.Buffer;
import okio.BufferedSource;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class LoggingInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String method = request.method();
        StringBuilder finalLog = new StringBuilder("\nbody:");
        RequestBody requestBody = request.body();
        // Multipart bodies are skipped, so file uploads are not copied into memory here.
        if (!(requestBody instanceof MultipartBody) && requestBody != null) {
            Buffer buffer = new Buffer();
            try {
                requestBody.writeTo(buffer);
            } catch (IOException e) {
                e.printStackTrace();
            }
            Charset charset = Charset.forName("UTF-8");
            MediaType contentType = requestBody.contentType();
            if (contentType != null) {
                charset = contentType.charset(Charset.forName("UTF-8"));
            }
            finalLog.append(buffer.readString(charset));
        }

        String urlString = "";
        if ("POST".equals(method)) {
            StringBuilder sb = new StringBuilder();
            request.body().getClass().getSimpleName();
            if (request.body() instanceof FormBody) {
                FormBody body = (FormBody) request.body();
                for (int i = 0; i < body.size(); i++) {
                    sb.append(body.encodedName(i) + "=" + body.encodedValue(i) + "&");
                }
                // Drops the trailing ampersand; for fields a=1 and b=2 the logged URL becomes
                // url&a=1&b=2.
                sb.delete(sb.length() - 1, sb.length());
                urlString = String.format("%s&%s", request.url(), sb.toString());
                Logger2.log("POST:" + urlString + finalLog.toString(),2);
            } else if (request.body() instanceof RequestBody) {
                urlString = String.format("%s", request.url());
                Logger2.log("POST:" + urlString + finalLog.toString(),2);
            }

        } else {
            urlString = String.format("%s", request.url());
            Logger2.log("GET:" + urlString + finalLog.toString(),2);
        }

        final Response response = chain.proceed(request);
        long t2 = System.nanoTime();
        // peekBody copies at most 1 MiB into a separate body and leaves the response's own stream
        // unread for the converter; longer bodies are logged cut short.
        ResponseBody peekBody2 = response.peekBody(1024 * 1024);

        String resultTimeMsg = "响应url:" + urlString + "\n";
        BufferedSource source2 = peekBody2.source();
        source2.request(Long.MAX_VALUE);
        Buffer buffer2 = source2.buffer();
        MediaType respType = peekBody2.contentType();
        String respBody = buffer2.readString(respType != null ? respType.charset(Charset.forName("UTF-8")) : Charset.forName("UTF-8"));
        String body1 = respBody;
        String log = resultTimeMsg + "响应内容：" + body1;

        Logger2.log(log,2);

        return response;
    }
}
