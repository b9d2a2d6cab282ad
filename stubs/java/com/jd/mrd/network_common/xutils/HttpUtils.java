package com.jd.mrd.network_common.xutils;

import android.os.Handler;
import android.os.Looper;

import com.jd.mrd.network_common.Interface.IHttpInterceptor;
import com.jd.mrd.network_common.bean.NetworkCommonHttpProxy;
import com.jd.mrd.network_common.xutils.http.HttpHandler;
import com.jd.mrd.network_common.xutils.http.HttpTask;
import com.jd.mrd.network_common.xutils.http.RequestParams;
import com.jd.mrd.network_common.xutils.http.callback.RequestCallBack;
import com.jd.mrd.network_common.xutils.http.client.HttpRequest;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for the repackaged xUtils 2 HTTP client: each request runs on a background thread
 * (HttpURLConnection) and its callbacks are posted to the main thread, in the order onStart, then
 * onSuccess, onFailure or onCancelled. Text answers arrive as String, downloads as the saved File.
 */
public class HttpUtils {

    /**
     * A cached pool starts a thread for every waiting request; xUtils runs requests on a small
     * fixed-size pool.
     */
    static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();
    static Handler main() {
        return new Handler(Looper.getMainLooper());
    }

    private final NetworkCommonHttpProxy proxy;
    private IHttpInterceptor interceptor;
    private String requestProcessCharset = "UTF-8";

    public HttpUtils() {
        this(null);
    }

    public HttpUtils(NetworkCommonHttpProxy proxy) {
        this.proxy = proxy;
    }

    public void setInterceptor(IHttpInterceptor interceptor) {
        this.interceptor = interceptor;
    }

    public void setRequestProcessCharset(String charset) {
        if (charset != null) {
            this.requestProcessCharset = charset;
        }
    }

    public <T> HttpHandler<T> send(HttpRequest.HttpMethod method, String url, RequestParams params,
                                   RequestCallBack<T> callBack) {
        if (interceptor != null) {
            interceptor.intercept(url, params);
        }
        HttpHandler<T> handler = new HttpHandler<T>();
        start(new HttpTask<T>(handler, method, url, params, null, requestProcessCharset, proxy, callBack));
        return handler;
    }

    public HttpHandler<File> download(String url, String target, boolean autoResume, boolean autoRename,
                                      RequestCallBack<File> callBack) {
        HttpHandler<File> handler = new HttpHandler<File>();
        File file = new File(target);
        if (autoRename) {
            // The new name comes from the URL's last path segment, chosen before sending; xUtils
            // takes it from the answer's Content-Disposition header.
            String name = url.substring(url.lastIndexOf('/') + 1);
            int query = name.indexOf('?');
            file = new File(file.getParentFile(), query < 0 ? name : name.substring(0, query));
        }
        HttpTask<File> task = new HttpTask<File>(handler, HttpRequest.HttpMethod.GET, url, new RequestParams(),
                file, requestProcessCharset, proxy, callBack);
        task.resume = autoResume;
        start(task);
        return handler;
    }

    private static <T> void start(final HttpTask<T> task) {
        main().post(new Runnable() {
            @Override
            public void run() {
                task.callBack.onStart();
            }
        });
        EXECUTOR.execute(task);
    }
}
