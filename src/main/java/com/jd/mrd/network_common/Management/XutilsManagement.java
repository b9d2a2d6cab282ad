/*
 * Wraps an xUtils-based HTTP stack behind IHttpManagment, turning request beans into
 * RequestParams, sending them, and relaying lifecycle events to each bean's callback with the URL
 * plus tag as identifier. Form, JSON and XML requests leave their cancellable handlers in a static
 * map shared by all instances; XutilsCallBack removes the entry when a request finishes, fails or
 * is cancelled. Uploads and downloads are tracked only in the single per-instance handler field,
 * so cancelFile reaches just the latest one. Image loads go through BitmapUtils with
 * CustomBitmapLoadCallBack forwarding start, failure and completion.
 */
package com.jd.mrd.network_common.Management;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.jd.mrd.network_common.Interface.IHttpManagment;
import com.jd.mrd.network_common.Interface.IHttpUploadAndDownloadCallBack;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.bean.ImageRequestBean;
import com.jd.mrd.network_common.bean.NetworkCommonHttpProxy;
import com.jd.mrd.network_common.bean.UploadAndDownloadFile;
import com.jd.mrd.network_common.error.NetworkError;
import com.jd.mrd.network_common.util.MyJSONUtil;
import com.jd.mrd.network_common.xutils.BitmapHelp;
import com.jd.mrd.network_common.xutils.BitmapUtils;
import com.jd.mrd.network_common.xutils.HttpUtils;
import com.jd.mrd.network_common.xutils.bitmap.BitmapCommonUtils;
import com.jd.mrd.network_common.xutils.bitmap.BitmapDisplayConfig;
import com.jd.mrd.network_common.xutils.bitmap.callback.BitmapLoadFrom;
import com.jd.mrd.network_common.xutils.bitmap.callback.DefaultBitmapLoadCallBack;
import com.jd.mrd.network_common.xutils.exception.HttpException;
import com.jd.mrd.network_common.xutils.http.HttpHandler;
import com.jd.mrd.network_common.xutils.http.RequestParams;
import com.jd.mrd.network_common.xutils.http.ResponseInfo;
import com.jd.mrd.network_common.xutils.http.callback.RequestCallBack;
import com.jd.mrd.network_common.xutils.http.client.HttpRequest.HttpMethod;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map.Entry;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

/**
 * 
 * 基于xutils的网络请求管理类
 * 
 * 
 */
public class XutilsManagement<T> implements IHttpManagment<T> {

    /**
     * Static and keyed by the request bean, so a request sent from any instance can be cancelled
     * through any other instance or through cancelAll. Entries are removed only in callbacks whose
     * bean has a non-null callback, so beans without one stay in the map.
     */
    private static HashMap<HttpRequestBean, HttpHandler> currentHttpHandler = new HashMap<HttpRequestBean, HttpHandler>();

    /**
     * xutils网络请求工具
     */
    private HttpUtils httpUtil;

    private BitmapUtils bitmapUtil;

    /**
     * 上传/下载文件的句柄
     */
    private HttpHandler<File> handler;

    /**
     * Cached on the first image request from that ImageView's application context and reused for
     * every later image request on this instance.
     */
    private Context context;

    /**
     * Bridges xUtils request events to the bean's own callback, always passing getUrl() + getTag()
     * so one callback can tell concurrent requests apart.
     */
    class XutilsCallBack<T> extends RequestCallBack<T> {

        HttpRequestBean<T> httpBean;

        public XutilsCallBack(HttpRequestBean<T> httpBean) {
            this.httpBean = httpBean;
        }

        @Override
        public void onCancelled() {
            super.onCancelled();
            // Map cleanup and notification both sit inside the callback check, so a request with
            // no callback keeps its entry in currentHttpHandler after cancellation.
            if (httpBean == null) {
                return;
            }
            if (httpBean.getCallBack() != null) {
                if (httpBean != null) {
                    currentHttpHandler.remove(httpBean);
                }
                httpBean.getCallBack().onCancelCallBack(httpBean.getUrl() + httpBean.getTag());
            }
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            // Carries the exception code and message over to the network layer's error type before
            // the bean is checked, so the error is built even when nothing will receive it.
            NetworkError httpError = new NetworkError();
            httpError.setHttpCode(error.getExceptionCode());
            httpError.setErrorStr(error.getMessage());
            if (httpBean == null) {
                return;
            }
            if (httpBean.getCallBack() != null) {
                if (httpBean != null) {
                    currentHttpHandler.remove(httpBean);
                }
                httpBean.getCallBack().onError(httpError, msg, httpBean.getUrl() + httpBean.getTag());
            }
        }

        @Override
        public void onLoading(long total, long current, boolean isUploading) {
            super.onLoading(total, current, isUploading);
            // Progress is forwarded only to callbacks that also implement the upload/download
            // interface; plain request callbacks get no loading events.
            if (httpBean.getCallBack() instanceof IHttpUploadAndDownloadCallBack) {
                ((IHttpUploadAndDownloadCallBack) httpBean.getCallBack()).onLoading(total, current, isUploading);
            }
        }

        @Override
        public void onStart() {
            super.onStart();
            if (httpBean != null && httpBean.getCallBack() != null) {
                httpBean.getCallBack().onStartCallBack(httpBean.getUrl() + httpBean.getTag());
            }

        }

        @Override
        public void onSuccess(ResponseInfo<T> result) {
            if (httpBean == null) {
                return;
            }
            if (httpBean.getCallBack() != null) {
                if (httpBean != null) {
                    currentHttpHandler.remove(httpBean);
                }
                // Headers are flattened into a name-to-value map, so for repeated names only the
                // last survives; two Set-Cookie headers, for example, leave just the second value
                // in the map. The map is stored on the bean before onSuccessCallBack runs, so the
                // callback can read it.
                HashMap<String, String> headMap = new HashMap<String, String>();
                if (result.getAllHeaders() != null) {
                    for (Header head : result.getAllHeaders()) {
                        headMap.put(head.getName(), head.getValue());
                    }
                }
                httpBean.setResponseHeader(headMap);
                httpBean.getCallBack().onSuccessCallBack(result.result, httpBean.getUrl() + httpBean.getTag());
            }
        }

    }

    public XutilsManagement() {
        httpUtil = new HttpUtils();
    }

    /**
     * Passes the proxy into the shared HttpUtils used by form requests and uploads; JSON requests
     * build their own HttpUtils without it.
     */
    public XutilsManagement(NetworkCommonHttpProxy proxy) {
        httpUtil = new HttpUtils(proxy);
    }

    /**
     * 
     * 取消所有显示对话框的网络请求
     *
     */
    public static void cancelAll() {
        if (currentHttpHandler == null) {
            return;
        }
        // Iterates a snapshot of the keys, so the loop is unaffected if cancelling a handler leads
        // onCancelled to remove entries from the live map. Only beans flagged to show a dialog are
        // cancelled; the rest keep running.
        HashSet<HttpRequestBean> clearList = new HashSet<HttpRequestBean>();
        for (HttpRequestBean bean : currentHttpHandler.keySet()) {
            clearList.add(bean);
        }
        for (HttpRequestBean bean : clearList) {
            if (bean.isShowDialog()) {
                if (currentHttpHandler.containsKey(bean)) {
                    currentHttpHandler.get(bean).cancel();
                }
            }
        }
        clearList.clear();
    }

    /**
     * 
     * 转换为JSON字符串
     * 
     * @param bodyStr
     * @param charset
     * @return
     */
    private HttpEntity paramsToJsonEntity(String bodyStr, String charset) {
        // Returns null if the charset name is unsupported, and that null is then passed on as the
        // request body.
        StringEntity entity = null;
        try {
            entity = new StringEntity(bodyStr, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * Sends the string as raw bytes in the given charset; as with the JSON variant, an unsupported
     * charset yields a null entity.
     */
    private HttpEntity paramsToXmlEntity(String bodyStr, String charset) {
        ByteArrayEntity entity = null;
        try {
            entity = new ByteArrayEntity(bodyStr.getBytes(charset));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return entity;
    }

    /**
     * 数据前处理
     * 
     * @param bean
     */
    private HttpMethod preProcessing(HttpRequestBean bean) {

        // Maps the bean's method onto xUtils' enum: null, POST and any other value all become
        // POST, and only GET stays GET.
        if (bean.getMethod() == null) {
            return HttpMethod.POST;
        }
        switch (bean.getMethod()) {
        case GET:
            return HttpMethod.GET;
        case POST:
            return HttpMethod.POST;
        }
        return HttpMethod.POST;
    }

    /**
     * Reaches only the handler from the most recent upload or download on this instance, since
     * each call overwrites the field.
     */
    public void cancelFile() {
        if (handler != null) {
            handler.cancel();
        }
    }

    @Override
    public void httpCancelRequest(HttpRequestBean<T> bean) {
        // Cancels only requests registered in the shared map, which covers form and JSON requests
        // but not file transfers.
        if (currentHttpHandler != null && bean != null && currentHttpHandler.get(bean) != null) {
            currentHttpHandler.get(bean).cancel();
        }

    }

    @Override
    public void httpDownloadFile(UploadAndDownloadFile<File> ud) {
        // The upload/download path is the local target file here; an empty value is rejected
        // before any network work starts.
        if (TextUtils.isEmpty(ud.getUploadAndDownloadUrl())) {
            throw new IllegalArgumentException("下载路径不许为空");
        }
        // Stores the handler for cancelFile but does not register it in currentHttpHandler, so
        // cancelAll and httpCancelRequest cannot reach downloads.
        handler = httpUtil.download(ud.getUrl(), ud.getUploadAndDownloadUrl(), ud.isResume(), false,
                new XutilsCallBack(ud));

    }

    @Override
    public void httpPerformRequest(HttpRequestBean<T> bean) {
        HttpMethod method = preProcessing(bean);
        RequestParams params = new RequestParams();
        if (bean.getHeaderMap() != null) {
            for (Entry<String, String> m : bean.getHeaderMap().entrySet()) {
                params.addHeader(m.getKey(), m.getValue());
            }
        }
        if (bean.getBodyMap() != null) {
            for (Entry<String, String> m : bean.getBodyMap().entrySet()) {
                // For GET the body map becomes query parameters; every other method sends it as
                // form body parameters.
                if (method == HttpMethod.GET) {
                    params.addQueryStringParameter(m.getKey(), m.getValue());
                } else {
                    params.addBodyParameter(m.getKey(), m.getValue());
                }
            }
        }
        // The interceptor and charset are set on the instance-wide HttpUtils and never reset in
        // this class, so they carry over to later form requests and uploads that supply no
        // interceptor.
        if (bean.getHttpInterceptor() != null) {
            httpUtil.setInterceptor(bean.getHttpInterceptor());
            httpUtil.setRequestProcessCharset(bean.getRequestProcessCharset());
        }
        HttpHandler handler = httpUtil.send(method, bean.getUrl(), params, new XutilsCallBack(bean));
        // Registered after send returns so httpCancelRequest and cancelAll can find it by bean.
        currentHttpHandler.put(bean, handler);

    }

    @Override
    public void httpPerformRequestBitmap(ImageRequestBean bean) {
        httpPerformRequestImageView(bean);
    }

    /**
     * Adds bean-level callbacks to the default display behaviour, each delegating to super first
     * so the image view is still updated.
     */
    public class CustomBitmapLoadCallBack extends DefaultBitmapLoadCallBack<ImageView> {

        private ImageRequestBean imageBean;

        public CustomBitmapLoadCallBack(ImageRequestBean imageBean) {
            this.imageBean = imageBean;
        }

        @Override
        public void onLoadStarted(ImageView container, String uri, BitmapDisplayConfig config) {
            super.onLoadStarted(container, uri, config);
            if (imageBean.getCallBack() != null) {
                imageBean.getCallBack().onStartCallBack(imageBean.getUrl() + imageBean.getTag());
            }
        }

        @Override
        public void onLoadFailed(ImageView container, String uri, Drawable drawable) {
            super.onLoadFailed(container, uri, drawable);
            if (imageBean.getCallBack() != null) {
                imageBean.getCallBack().onFailureCallBack("failed", imageBean.getUrl() + imageBean.getTag());
            }
        }

        @Override
        public void onLoadCompleted(ImageView container, String uri, Bitmap bitmap, BitmapDisplayConfig config,
                BitmapLoadFrom from) {
            super.onLoadCompleted(container, uri, bitmap, config, from);
            if (imageBean.getCallBack() != null) {
                imageBean.getCallBack().onSuccessCallBack(bitmap, imageBean.getUrl() + imageBean.getTag());
            }
        }

        /**
         * Left empty without calling super, so image load progress is neither displayed by the
         * default handler nor passed to the bean's callback.
         */
        @Override
        public void onLoading(ImageView container, String uri, BitmapDisplayConfig config, long total, long current) {
        }

    };

    @Override
    public void httpPerformRequestImageView(ImageRequestBean bean) {
        if (context == null) {
            context = bean.getImageView().getContext().getApplicationContext();
        }
        // Default loading image, failure image, bitmap config and screen-sized maximum are
        // reapplied on every call, so each request's bean settings take effect before display.
        bitmapUtil = BitmapHelp.getBitmapUtils(context.getApplicationContext());
        bitmapUtil.configDefaultLoadingImage(bean.getDefaultImageID());
        // 加载失败时显示的图片
        bitmapUtil.configDefaultLoadFailedImage(bean.getErrorImageID());
        bitmapUtil.configDefaultBitmapConfig(bean.getDecodeConfig());
        bitmapUtil.configDefaultBitmapMaxSize(BitmapCommonUtils.getScreenSize(context));
        bitmapUtil.display(bean.getImageView(), bean.getUrl(), new CustomBitmapLoadCallBack(bean));

    }

    @Override
    public void httpPerformRequestJson(HttpRequestBean<T> bean) {
        HttpMethod method = preProcessing(bean);
        RequestParams params = new RequestParams();
        // A fresh HttpUtils per JSON request keeps this request's interceptor off the shared
        // instance, but it is built without the proxy given to the constructor.
        HttpUtils httpUtils = new HttpUtils();
        if (bean.getHeaderMap() != null) {
            for (Entry<String, String> m : bean.getHeaderMap().entrySet()) {
                params.addHeader(m.getKey(), m.getValue());
            }
        }
        HttpEntity entity = null;
        String logBody = null;
        // 对象传
        if (HttpRequestBean.checkSet(bean.flag, 1)) {
            logBody = MyJSONUtil.toJSONString(bean.getBodyObjectTojson());
            entity = paramsToJsonEntity(logBody, bean.getCharset());
            params.setBodyEntity(entity);
        }
        // map传
        else if (bean.getBodyMap() != null) {
            if (bean.isJson()) {
                logBody = new JSONObject(bean.getBodyMap()).toString();
                entity = paramsToJsonEntity(logBody, bean.getCharset());
                params.setBodyEntity(entity);
            } else {
                // The XML string is used only when a body map is also present, since this branch
                // is nested under the body map check.
                if (!TextUtils.isEmpty(bean.getXmlStr())) {
                    logBody = bean.getXmlStr();
                    entity = paramsToXmlEntity(logBody, bean.getCharset());
                    params.setBodyEntity(entity);
                }
            }
        }

        // Logs at error level under the tag BaseManagment, and prints the body only when an entity
        // was actually set.
        if (bean.isShowLog()) {
            if (params.getHeaders() != null) {
                Log.e("BaseManagment", "Head====" + params.getHeaders());
            }
            if (params.getEntity() != null) {
                Log.e("BaseManagment", "Body====" + logBody);
            }
        }

        if (bean.getHttpInterceptor() != null) {
            httpUtils.setInterceptor(bean.getHttpInterceptor());
            httpUtils.setRequestProcessCharset(bean.getRequestProcessCharset());
        }
        HttpHandler handler = httpUtils.send(method, bean.getUrl(), params, new XutilsCallBack(bean));
        currentHttpHandler.put(bean, handler);

    }

    /**
     * 上传文件
     * 
     * @param ud
     */
    @Override
    public void httpUploadFile(UploadAndDownloadFile<String> ud) {
        HttpMethod method = preProcessing(ud);
        RequestParams params = new RequestParams();
        if (ud.getHeaderMap() != null) {
            for (Entry<String, String> m : ud.getHeaderMap().entrySet()) {
                params.addHeader(m.getKey(), m.getValue());
            }
        }
        // For uploads the body map always goes into the query string, whatever the method, because
        // the multipart body is reserved for files.
        if (ud.getBodyMap() != null) {
            for (Entry<String, String> m : ud.getBodyMap().entrySet()) {
                params.addQueryStringParameter(m.getKey(), m.getValue());
            }
        }
        // A single upload path takes precedence; otherwise a batch list, then an ordered list, is
        // used, and if all are empty the call throws.
        if (TextUtils.isEmpty(ud.getUploadAndDownloadUrl())) {
            // 传递批量图片
            if (ud.getBatchUrl() != null && !ud.getBatchUrl().isEmpty()) {
                for (String imgBean : ud.getBatchUrl()) {
                    // Every batch file is added under the same key "file", so the server receives
                    // repeated parts with one name.
                    StringBuilder fileKey = new StringBuilder("file");
                    params.addBodyParameter("".concat(fileKey.toString()), new File(imgBean));
                }
            }
            // 传递文件集合
            else if (ud.getOrderUrl() != null && !ud.getOrderUrl().isEmpty()) {
                for (String imgBean : ud.getOrderUrl()) {
                    // Ordered files are added without explicit keys, keeping their list order in
                    // the multipart body.
                    params.addOrderBodyParameter(new File(imgBean));
                }
            }
            // 什么东西都不传递
            else {
                throw new IllegalArgumentException("上传路径不许为空");
            }
        } else {
            // 传递单个文件
            params.addBodyParameter("file", new File(ud.getUploadAndDownloadUrl()));

        }
        // Unlike form requests, only the interceptor is set here; the request charset on the
        // shared HttpUtils stays as it was.
        if (ud.getHttpInterceptor() != null) {
            httpUtil.setInterceptor(ud.getHttpInterceptor());
        }
        // Overwrites the shared file handler, so a later upload or download replaces the one
        // cancelFile would cancel.
        handler = httpUtil.send(method, ud.getUrl(), params, new XutilsCallBack(ud));
    }

}
