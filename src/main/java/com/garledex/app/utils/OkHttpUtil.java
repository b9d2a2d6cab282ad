package com.garledex.app.utils;

import android.text.TextUtils;

import com.garledex.app.app.WZApplication;
import com.orhanobut.logger.Logger;
import com.wz.viphrm.frame.base.BaseApplication;
import com.wz.viphrm.frame.network.webservice.OkHttpClientHelper;
import com.wz.viphrm.frame.network.webservice.bean.HttpHeadBean;

import java.util.Map;
import java.util.Set;

import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Description ：网络请求
 */
public class OkHttpUtil {

    /**
     * The client is built on the first call and reused while the login token stays the same. Its
     * header bean holds the token read when it was built, so a new login builds a new client.
     */
    private static OkHttpClient client;
    private static String clientToken;

    /*单例，降低资源消耗*/
    private OkHttpUtil() {
    }

    /**
     * 获取Okhttp实例
     *
     * @return
     */
    public static OkHttpClient getInstance() {

        String loginToken = WZApplication.getInstance().getLoginToken();
        if (client == null || !TextUtils.equals(clientToken, loginToken)) {
            clientToken = loginToken;
            client = OkHttpClientHelper.getInstance().setHeaderBean(HttpHeadBean.getRequestLocalBean
                    (BaseApplication.mApplication, "https://api.app.example/", loginToken)).getOkHttpClientBuilder().build();
        }
        return client;
    }


    /**
     * get请求(授权）
     *
     * @param url
     * @param callback
     */
    public static void getAuth(String url, Callback callback) {
        // getAuth adds no headers of its own. Anything sent comes from the client's header bean.
        Request request = new Request
                .Builder()
                .url(url)
                .build();
        getInstance().newCall(request).enqueue(callback);
    }

    /**
     * get请求(header)
     *
     * @param url      地址
     * @param callback 回调
     */
    public static void doGet(String url, Object obj, Object header, Callback callback) {
        Request.Builder builder = new Request.Builder();
        if (header != null) {
            // ToolUtil.getValue turns the header object into name/value pairs, and each pair
            // becomes a request header. addHeader keeps earlier values with the same name, and
            // every pair is logged.
            Map<String, String> params = ToolUtil.getValue(header);
            Set<String> keys = params.keySet();
            for (String key : keys) {
                builder.addHeader(key, params.get(key));
                Logger.d("key= " + key + " and value= " + params.get(key));
            }
        }
        if (obj != null) {
            // A GET carries no body: the fields of the data object go into the URL's query.
            HttpUrl.Builder query = HttpUrl.parse(url).newBuilder();
            Map<String, String> params = ToolUtil.getValue(obj);
            for (String key : params.keySet()) {
                query.addQueryParameter(key, params.get(key));
            }
            url = query.build().toString();
        }
        Request request = builder
                .url(url)
                .build();
        getInstance().newCall(request).enqueue(callback);
    }

    /**
     * post请求（参数和head）
     * 通过header来传递参数
     *
     * @param url
     * @param body
     * @param header
     * @param callback
     */
    public static void doPost(String url, Object body, Object header, Callback callback) {
        Request.Builder builder = new Request.Builder();
        Map<String, String> params2 = ToolUtil.getValue(header);
        Set<String> keys2 = params2.keySet();
        for (String key : keys2) {
            builder.addHeader(key, params2.get(key));
            Logger.d("key= " + key + " and value= " + params2.get(key));
        }
        // The body is serialized with the shared Gson, so HTML characters are escaped and a null
        // body is sent as the JSON text "null".
        String jsonValue = GsonUtil.GsonString(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonValue);

        Request request = builder
                .url(url)
                .post(requestBody)
                .build();
        // enqueue returns immediately. OkHttp calls the callback on its own worker thread, not the
        // main thread.
        getInstance().newCall(request).enqueue(callback);

    }

    /**
     * put请求（参数和head）
     * 通过header来传递参数
     *
     * @param url
     * @param body
     * @param header
     * @param callback
     */
    public static void doPut(String url, Object body, Object header, Callback callback) {
        // This works the same as doPost but sends the request as PUT.
        Request.Builder builder = new Request.Builder();
        Map<String, String> params2 = ToolUtil.getValue(header);
        Set<String> keys2 = params2.keySet();
        for (String key : keys2) {
            builder.addHeader(key, params2.get(key));
            Logger.d("key= " + key + " and value= " + params2.get(key));
        }
        String jsonValue = GsonUtil.GsonString(body);
        RequestBody requestBody = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonValue);

        Request request = builder
                .url(url)
                .put(requestBody)
                .build();
        getInstance().newCall(request).enqueue(callback);
    }

}
