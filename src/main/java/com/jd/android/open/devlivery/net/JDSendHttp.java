/*
 * Sends a POST to the gateway using a request bean prepared by Builder, which is the only way to
 * get an instance, and execute hands that bean to BaseManagment. Every result passes first through
 * ResultCallBack, which checks the gateway's resultCode. It then forwards success or failure to
 * the caller's callback, or hands off to the token refresh when the token has expired. build reads
 * the path, callback and type reference, so these are set on the builder beforehand.
 */
package com.jd.android.open.devlivery.net;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.jd.android.open.devlivery.config.ApiConfig;
import com.jd.android.open.devlivery.login.request.TokenRequests;
import com.jd.android.open.devlivery.net.bean.JDResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 网关请求：POST 到 ApiConfig.getBaseUrl + path，请求体是参数数组的 JSON，带公共请求头。
 * 返回的 resultCode 不是成功时按失败回调 resultMsg；令牌失效时先刷新令牌，再通知调用方重试。
 */
public class JDSendHttp {

    private Context context;

    private HttpRequestBean<Object> requestBean;

    private JDSendHttp(Context context, HttpRequestBean<Object> requestBean) {
        this.context = context;
        this.requestBean = requestBean;
    }

    public void execute() {
        // Each call submits the same prepared bean.
        BaseManagment.perHttpJsonRequest(requestBean, context);
    }

    /**
     * 把网关的 resultCode 转成成功或失败回调
     */
    private static class ResultCallBack implements IHttpCallBack {

        private Context context;

        private IHttpCallBack callBack;

        ResultCallBack(Context context, IHttpCallBack callBack) {
            this.context = context;
            this.callBack = callBack;
        }

        @Override
        public void onStartCallBack(String url) {
            callBack.onStartCallBack(url);
        }

        @Override
        public <T> void onSuccessCallBack(T result, String url) {
            // The type reference given to the builder must produce a JDResponseBean, or this cast
            // throws ClassCastException. On success the whole bean is passed on, not just its
            // data.
            JDResponseBean bean = (JDResponseBean) result;
            if (bean.getResultCode() == JDResponseBean.SUCCESS) {
                callBack.onSuccessCallBack(result, url);
            } else if (bean.getResultCode() == JDResponseBean.TOKEN_EXPIRED) {
                // On an expired token the caller gets no result here. The url and the caller's
                // callback go to TokenRequests.refreshAccessToken, which decides what the caller
                // receives next.
                TokenRequests.refreshAccessToken(context, url, callBack);
            } else {
                callBack.onFailureCallBack(bean.getResultMsg(), url);
            }
        }

        /**
         * Transport-level failures and errors pass straight through without any resultCode check.
         */
        @Override
        public void onFailureCallBack(String message, String url) {
            callBack.onFailureCallBack(message, url);
        }

        @Override
        public void onError(NetworkError error, String errorMessage, String url) {
            callBack.onError(error, errorMessage, url);
        }

        @Override
        public void onCancelCallBack(String url) {
            callBack.onCancelCallBack(url);
        }
    }

    public static class Builder {

        private Context context;

        private String path;

        private String tag = "";

        private IHttpCallBack callBack;

        private TypeReference<?> typeReference;

        private JSONArray params;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setCallBack(IHttpCallBack callBack) {
            this.callBack = callBack;
            return this;
        }

        public Builder setTypeReference(TypeReference<?> typeReference) {
            this.typeReference = typeReference;
            return this;
        }

        public Builder setParams(JSONArray params) {
            this.params = params;
            return this;
        }

        @SuppressWarnings("unchecked")
        public JDSendHttp build() {
            HttpRequestBean<Object> requestBean = new HttpRequestBean<Object>();
            // The base url from ApiConfig is read at build time and path is appended as is, so
            // path must supply any separator the base lacks.
            requestBean.setUrl(ApiConfig.getBaseUrl(context) + path);
            requestBean.setTag(tag);
            requestBean.setMethod(NetworkConstant.HttpMethod.POST);
            // The common header entries are copied into the bean's own map at build time, so later
            // changes to the source map do not reach this request.
            requestBean.getHeaderMap().putAll(ApiConfig.getCommonHeaders(context));
            // Also sets the body-object flag, even when params is null.
            requestBean.setBodyObjectTojson(params);
            requestBean.setTypeReference((TypeReference<Object>) typeReference);
            // The caller's callback is always wrapped, so it sees results only after the
            // resultCode check.
            requestBean.setCallBack(new ResultCallBack(context, callBack));
            // Every request built here asks for the loading dialog.
            requestBean.setShowDialog(true);
            // 101：使用 xutils 发送
            requestBean.setType(101);
            return new JDSendHttp(context, requestBean);
        }
    }
}
