/*
 * Builds and caches one ApiService whose requests pass through AuthInterceptor, with Gson for
 * bodies and RxJava2 for results. getInstance reads the base URL setting on every call and builds
 * a new client when the value differs from the cached one, so a changed system property takes
 * effect on the next call. An ApiService fetched earlier keeps the address it was built with,
 * because each instance's fields are final.
 */
package com.company.healthapp.network;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 客户端单例
 * 服务器地址是一个设置：系统属性 healthapp.api.base_url（不带结尾斜杠），未设置时为本机 http://localhost:8080
 * getInstance 发现地址设置变化时按新地址重建客户端
 */
public class RetrofitClient {
    public static final String BASE_URL_PROPERTY = "healthapp.api.base_url";
    private static final String DEFAULT_BASE_URL = "http://localhost:8080";

    private static RetrofitClient instance;
    private final String baseUrl;
    private final ApiService apiService;

    private RetrofitClient(String baseUrl) {
        this.baseUrl = baseUrl;
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new AuthInterceptor())
                .build();
        apiService = new Retrofit.Builder()
                .baseUrl(baseUrl + "/")
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(ApiService.class);
    }

    public static synchronized RetrofitClient getInstance() {
        String url = getBaseUrl();
        // The URL is compared as well as null-checked: moving the property from port 8080 to 5000
        // rebuilds the client once, and later calls with the same value reuse it.
        if (instance == null || !instance.baseUrl.equals(url)) {
            instance = new RetrofitClient(url);
        }
        return instance;
    }

    public ApiService getApiService() {
        return apiService;
    }

    /**
     * 服务器地址，不带结尾斜杠；商品适配器把它加在 "/相对路径" 图片地址前
     */
    public static String getBaseUrl() {
        return System.getProperty(BASE_URL_PROPERTY, DEFAULT_BASE_URL);
    }
}
