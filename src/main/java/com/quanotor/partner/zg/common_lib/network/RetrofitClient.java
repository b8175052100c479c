/*
 * Lazily builds one shared Retrofit instance on an OkHttp client with a 50 MB disk cache, a
 * caching interceptor and the common header interceptor, then hands out API implementations
 * through create. setBaseUrl must run before the first getInstance, because the private
 * constructor reads baseUrl only once. Later calls to setBaseUrl do not affect an instance that
 * already exists.
 */
package com.quanotor.partner.zg.common_lib.network;

import android.text.TextUtils;

import com.blankj.utilcode.util.NetworkUtils;
import com.quanotor.partner.zg.common_lib.StorageManager;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * desc：网络连接库类，使用单例模式
 */
public class RetrofitClient {

    private Retrofit retrofit;
    private static volatile RetrofitClient instance;
    /**
     * Read only by the constructor, so its value at the first getInstance call is the one Retrofit
     * keeps.
     */
    private static String baseUrl;

    /**
     * desc 设置baseUrl
     */
    public static void setBaseUrl(String url) {
        // An empty url is only logged and is still stored; Retrofit's builder then throws on a
        // null or empty base url when the client is built.
        if (TextUtils.isEmpty(url)) {
            b.c.a.b_2.b("url为空");
        }
        baseUrl = url;
    }

    public static RetrofitClient getInstance() {

        // Double-checked locking; the volatile field keeps other threads from seeing a partly
        // built instance.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    private OkHttpClient okHttpClient;

    private RetrofitClient() {
        //初始化okhttp
        OkHttpClient.Builder httpBuilder = new OkHttpClient.Builder();

        //设置缓存目录
        File cacheDirectory = StorageManager.getInstance().getTempDirPath();
        //设置缓存文件大小 50M
        int cacheSize = 50 * 1024 * 1024;
        //创建缓存对象
        Cache cache = new Cache(cacheDirectory, cacheSize);


        Interceptor cacheInterceptor = new Interceptor() {

            @Override public Response intercept(Interceptor.Chain chain) throws IOException {

                Request request = chain.request();

                // Offline, FORCE_CACHE makes OkHttp answer only from the cache; with no cached
                // copy, it returns a 504 response instead of using the network.
                if (!NetworkUtils.isConnected()) {//无网络的时候使用缓存
                    Request.Builder builder = request.newBuilder();
                    CacheControl control = CacheControl.FORCE_CACHE;
                    builder.cacheControl(control);
                    request = builder.build();
                }

                Response response = chain.proceed(request);

                // With max-age=0, a response fetched while connected counts as stale at once, so
                // it must be revalidated before reuse.
                int onlinCacheTime = 0;//在线缓存时间为0

                //在线缓存的标题属性
                if (NetworkUtils.isConnected()) {
                    Response.Builder responseBuilder = response.newBuilder();
                    responseBuilder.header("Cache-Control",
                            "public, max-age=" + onlinCacheTime);
                    responseBuilder.removeHeader("Pragma");
                    response = responseBuilder.build();
                } else {//离线缓存标题属性
                    Response.Builder responseBuilder = response.newBuilder();
                    // Offline responses get max-stale of 2419200 seconds, which is 28 days
                    // (2419200 / 86400).
                    responseBuilder.header("Cache-Control",
                            "public, only-if-cached, max-stale=" + 2419200);//4周
                    responseBuilder.removeHeader("Pragma");
                    response = responseBuilder.build();
                }

                return response;
            }
        };

        // Registered both as a network interceptor, where it rewrites headers before the response
        // is cached, and as an application interceptor, where it forces cache use while offline.
        httpBuilder.addNetworkInterceptor(cacheInterceptor);
        httpBuilder.addInterceptor(cacheInterceptor);
        //设置缓存
        httpBuilder.cache(cache);

        //设置统一的请求header
        httpBuilder.addInterceptor(new HeaderInterceptor());
        //设置超时时间
        httpBuilder.connectTimeout(10L, TimeUnit.SECONDS);
        // Connect and read time out after 10 seconds and writes after 20; a timeout reaches the
        // observers as SocketTimeoutException.
        httpBuilder.readTimeout(10L, TimeUnit.SECONDS);
        httpBuilder.writeTimeout(20L, TimeUnit.SECONDS);

        httpBuilder.retryOnConnectionFailure(true);
        okHttpClient = httpBuilder.build();

        //初始化rxretrofit
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        //支持RxJava
        retrofitBuilder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
        //支持gson解析
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        //设置base url
        retrofitBuilder.baseUrl(baseUrl);
        //设置基本的okhttpClient
        retrofitBuilder.client(okHttpClient);

        retrofit = retrofitBuilder.build();
    }

    public <T> T create(Class<T> service) {

        return retrofit.create(service);

    }

}
