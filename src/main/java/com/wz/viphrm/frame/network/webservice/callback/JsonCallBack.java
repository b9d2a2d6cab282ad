/*
 * Adapts Retrofit's response and failure callbacks to HttpCallBack, so callers see success,
 * login-again, error or cancel. Server replies are routed by their result code. Every local
 * failure becomes a BaseResponse with result 900 and a readable message before reaching onErr. The
 * request source given at construction is stamped on each response so a shared handler can tell
 * requests apart.
 */
package com.wz.viphrm.frame.network.webservice.callback;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;

import java.io.EOFException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口统一回调：按 result 分发给 HttpCallBack，并给每个返回写上 requestSource
 */
public class JsonCallBack<T> implements Callback<BaseResponse<T>> {
    /**
     * 成功
     */
    public static final int RESULT_SUCCESS = 200;
    /**
     * 登录失效，需重新登录（detail 为提示语）
     */
    public static final int RESULT_LOGIN_AGAIN = 401;
    /**
     * 本地错误：请求没有拿到可用的返回（网络失败、服务器异常、数据解析失败）
     */
    public static final int RESULT_REQUEST_FAIL = 900;

    private String mRequestSource;
    private HttpCallBack<T> mCallBack;

    public JsonCallBack(String requestSource, HttpCallBack<T> callBack) {
        mRequestSource = requestSource;
        mCallBack = callBack;
    }

    @Override
    public void onResponse(Call<BaseResponse<T>> call, Response<BaseResponse<T>> response) {
        // With no callback there is nobody to notify, so the response is dropped.
        if (mCallBack == null) {
            return;
        }
        BaseResponse<T> body = response.body();
        // A non-2xx status or an empty body becomes a local failure; for example a 500 reply gives
        // the message ending in (500).
        if (!response.isSuccessful() || body == null) {
            onErr("服务器繁忙，请稍后再试(" + response.code() + ")");
            return;
        }
        body.requestSource = mRequestSource;
        if (body.result == RESULT_SUCCESS) {
            mCallBack.onSuccess(body);
        } else if (body.result == RESULT_LOGIN_AGAIN) {
            mCallBack.loginAgain(body.detail);
        } else {
            mCallBack.onErr(body);
        }
    }

    @Override
    public void onFailure(Call<BaseResponse<T>> call, Throwable t) {
        if (mCallBack == null) {
            return;
        }
        // A cancelled call reports onCancle instead of an error, even though Retrofit delivers it
        // as a failure.
        if (call.isCanceled()) {
            mCallBack.onCancle();
            return;
        }
        // Errors from converting the body are reported apart from transport errors such as
        // timeouts or lost connections.
        if (t instanceof JsonParseException || t instanceof IllegalStateException
                || t instanceof MalformedJsonException || t instanceof EOFException) {
            onErr("数据解析失败，请稍后再试");
        } else {
            onErr("网络连接失败，请检查网络后重试");
        }
    }

    private void onErr(String detail) {
        BaseResponse<T> errResponse = new BaseResponse<>();
        errResponse.requestSource = mRequestSource;
        errResponse.result = RESULT_REQUEST_FAIL;
        errResponse.detail = detail;
        mCallBack.onErr(errResponse);
    }
}
