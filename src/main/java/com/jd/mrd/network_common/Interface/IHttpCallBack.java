/*
 * Callback for a request's start, its parsed success result, a failure message, an error and a
 * cancellation. Each method also receives the request's identifying url.
 */
package com.jd.mrd.network_common.Interface;

import com.jd.mrd.network_common.error.NetworkError;

/**
 * 网络请求回调。第二个参数是请求的 url 加 tag，调用方据此区分是哪个请求的结果
 */
public interface IHttpCallBack {

    void onStartCallBack(String url);

    <T> void onSuccessCallBack(T result, String url);

    void onFailureCallBack(String message, String url);

    void onError(NetworkError error, String errorMessage, String url);

    void onCancelCallBack(String url);
}
