/*
 * Builds Retrofit service proxies and caches them by base URL plus interface name, all sharing one
 * lazily created OkHttpClient. Every service gets RxJava2 and LiveData call adapters and Gson
 * conversion. The client carries the logging and token interceptors and 60-second read and write
 * timeouts; clearServiceCache drops the proxies so later calls rebuild them.
 */
package app.interceptor;

import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 单例 httpclient 工厂
 */
public class HttpClientFactory {

    public static HashMap<String, Object> serviceCache = new HashMap<>();
    public static final Object lock = new Object();
    public static OkHttpClient httpClient = null;

    public static void clearServiceCache() {
        synchronized (lock) {
            serviceCache.clear();
        }
    }

    public static <T> T createService(String serviceApiUrl, Class<T> clazz) {
        // The key joins URL and fully qualified name, so the same interface under two base URLs
        // gets two separate proxies.
        Object service = serviceCache.get(serviceApiUrl+clazz.getName());
        synchronized (lock) {
            String name = clazz.getName();
            if (service == null) {
                Retrofit retrofit = new Retrofit.Builder()
                        .baseUrl(serviceApiUrl)
                        .client(getHttpClient())
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .addCallAdapterFactory(new LiveDataCallAdapterFactory())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();
                service = retrofit.create(clazz);
                serviceCache.put(serviceApiUrl + clazz.getName(), service);
                return (T) service;
            } else {
                return (T) service;
            }
        }
    }

    /**
     * Built on the first call and shared after that; later calls get the same instance,
     * interceptors and timeouts.
     */
    public static OkHttpClient getHttpClient() {
        if (httpClient == null) {
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor();
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            OkHttpClient.Builder mBuilder = new OkHttpClient.Builder()
                    .addInterceptor(new LoggingInterceptor())
                    .addNetworkInterceptor(new TokenInterceptor());

            mBuilder.readTimeout(60, TimeUnit.SECONDS).writeTimeout(60, TimeUnit.SECONDS);

            httpClient = mBuilder.build();
        }
        return httpClient;
    }
}
