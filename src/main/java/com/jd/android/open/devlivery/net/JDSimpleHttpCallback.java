/*
 * Gives callers a default callback that shows failure and error messages as short toasts and
 * ignores start, success and cancel. Subclasses override onSuccessCallBack to use the results.
 */
package com.jd.android.open.devlivery.net;

import android.content.Context;
import android.widget.Toast;

import com.jd.android.open.devlivery.ui.ToastUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.error.NetworkError;

/**
 * 默认回调：失败和出错时提示信息，其余不处理，按需覆写
 */
public class JDSimpleHttpCallback implements IHttpCallBack {

    protected Context context;

    public JDSimpleHttpCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onStartCallBack(String url) {
    }

    @Override
    public <T> void onSuccessCallBack(T result, String url) {
    }

    @Override
    public void onFailureCallBack(String message, String url) {
        // Behind JDSendHttp's ResultCallBack, message may be the gateway's resultMsg.
        ToastUtils.showToastText(context, message, Toast.LENGTH_SHORT);
    }

    @Override
    public void onError(NetworkError error, String errorMessage, String url) {
        ToastUtils.showToastText(context, errorMessage, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancelCallBack(String url) {
    }
}
