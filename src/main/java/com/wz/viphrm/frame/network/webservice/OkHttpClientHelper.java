/*
 * Builds OkHttp client builders with a 30-second connect, read and write timeout and an
 * interceptor that adds a token header. Callers first store an HttpHeadBean with setHeaderBean,
 * then call getOkHttpClientBuilder. The bean held at that moment is captured for every request
 * made by clients built from that builder.
 */
package com.wz.viphrm.frame.network.webservice;

import android.text.TextUtils;

import com.wz.viphrm.frame.network.webservice.bean.HttpHeadBean;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * OkHttpClient 配置：超时，以及把 HttpHeadBean 中的 token 加到请求头 "token"
 */
public class OkHttpClientHelper {

    private static final int TIME_OUT_SECONDS = 30;

    /**
     * Created on the first getInstance call and reused afterwards, so the stored header bean is
     * shared by every caller.
     */
    private static OkHttpClientHelper mHelper;

    private HttpHeadBean mHeaderBean;

    private OkHttpClientHelper() {
    }

    public static OkHttpClientHelper getInstance() {
        if (mHelper == null) {
            mHelper = new OkHttpClientHelper();
        }
        return mHelper;
    }

    public OkHttpClientHelper setHeaderBean(HttpHeadBean headerBean) {
        mHeaderBean = headerBean;
        return this;
    }

    /**
     * 每次返回新的 Builder；请求头取调用时设置的 HttpHeadBean，之后再 setHeaderBean 不影响已建的 client
     */
    public OkHttpClient.Builder getOkHttpClientBuilder() {
        // Held in a final local so the anonymous interceptor below can read it.
        final HttpHeadBean headBean = mHeaderBean;
        return new OkHttpClient.Builder()
                .connectTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIME_OUT_SECONDS, TimeUnit.SECONDS)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request.Builder builder = chain.request().newBuilder();
                        // A missing bean or an empty token leaves the request untouched; header()
                        // replaces any existing token header rather than adding a second one.
                        if (headBean != null && !TextUtils.isEmpty(headBean.token)) {
                            builder.header("token", headBean.token);
                        }
                        // The rebuilt request, not the original, must be passed on for the header
                        // to reach the server.
                        return chain.proceed(builder.build());
                    }
                });
    }
}
