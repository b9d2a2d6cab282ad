/*
 * Keeps one Retrofit instance with a Gson converter, keyed by base URL and login token.
 * getInstance rebuilds it whenever either differs from the cached pair. The constructor passes the
 * token through HttpHeadBean into OkHttpClientHelper, so every service created here sends it.
 */
package com.wz.viphrm.frame.network.webservice;

import android.text.TextUtils;

import com.wz.viphrm.frame.base.BaseApplication;
import com.wz.viphrm.frame.network.webservice.bean.HttpHeadBean;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit 接口创建。根地址取系统属性 "server.url"（设置时），否则用传入的地址；
 * 地址或 token 变化时重建
 */
public class WebServiceManager {

    private static WebServiceManager mManager;

    private final String mBaseUrl;
    private final String mToken;
    private final Retrofit mRetrofit;

    private WebServiceManager(String baseUrl, String token) {
        mBaseUrl = baseUrl;
        mToken = token;
        HttpHeadBean headBean = HttpHeadBean.getRequestLocalBean(BaseApplication.mApplication, baseUrl, token);
        mRetrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(OkHttpClientHelper.getInstance().setHeaderBean(headBean).getOkHttpClientBuilder().build())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static synchronized WebServiceManager getInstance(String baseUrl, String token) {
        // A non-empty server.url system property overrides the caller's address, so every service
        // then goes to that address whatever argument is passed.
        String serverUrl = System.getProperty("server.url");
        if (!TextUtils.isEmpty(serverUrl)) {
            baseUrl = serverUrl;
        }
        // Null becomes "", so a null token and an empty token are the same key and the stored
        // token is never null when compared.
        String loginToken = token == null ? "" : token;
        if (mManager == null || !mManager.mBaseUrl.equals(baseUrl) || !mManager.mToken.equals(loginToken)) {
            mManager = new WebServiceManager(baseUrl, loginToken);
        }
        return mManager;
    }

    /**
     * Each call returns a new proxy from the current Retrofit; proxies made before a rebuild keep
     * the old address and token.
     */
    public <T> T createService(Class<T> service) {
        return mRetrofit.create(service);
    }
}
