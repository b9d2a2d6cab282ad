/*
 * Builds signed GET requests to the auth service's access_token and refresh_token endpoints and
 * sends them through BaseManagment. Both methods fill an ordered parameter map and join it into
 * key=value text followed by the shared secret. That text is URL-encoded and signed, and sign is
 * added to the map used as the request body. requestAccessToken gives the raw response to the
 * caller's callback. refreshAccessToken parses the response itself, stores new tokens in
 * LoginStore and turns a successful refresh into a failure call telling the caller to retry.
 */
package com.jd.android.open.devlivery.login.request;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.android.open.devlivery.config.ApiConfig;
import com.jd.android.open.devlivery.login.JDAuthActivity;
import com.jd.android.open.devlivery.login.bean.JDLoginBean;
import com.jd.android.open.devlivery.login.config.SecretHolder;
import com.jd.android.open.devlivery.login.util.LoginStore;
import com.jd.android.open.devlivery.login.util.Signer;
import com.jd.android.open.devlivery.net.JDSimpleHttpCallback;
import com.jd.android.open.devlivery.ui.ToastUtils;
import com.jd.android.open.devlivery.utils.LogUtils;
import com.jd.mrd.network_common.Interface.IHttpCallBack;
import com.jd.mrd.network_common.Management.BaseManagment;
import com.jd.mrd.network_common.bean.HttpRequestBean;
import com.jd.mrd.network_common.constant.NetworkConstant;
import com.jd.mrd.network_common.error.NetworkError;

import java.io.UnsupportedEncodingException;
import java.util.LinkedHashMap;

public class TokenRequests
{
    public static void requestAccessToken(Context context, String code, IHttpCallBack callback)
    {
        // LinkedHashMap keeps insertion order, so the string built below always lists the keys in
        // the order they are put here.
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("code", code);
        params.put("grant_type", "authorization_code");
        params.put("redirect_uri", "https://www.redirect.example/");
        // ts is the current time in whole seconds, e.g. 12345678 ms gives 12345.
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        LogUtils.log("jdauth", params.toString());
        StringBuilder builder = new StringBuilder();
        // Pairs are joined with no separator, as in appid=Acode=B..., and the secret goes last;
        // sign is added to the map only afterwards, so it is never part of its own input.
        for(String key : params.keySet())
        {
            builder.append(key + "=" + params.get(key).toString());
        }
        builder.append(SecretHolder.secretKey);
        try
        {
            // The whole string is URL-encoded as UTF-8 and those bytes are signed; if encoding
            // throws, the trace is printed and the map goes out with no sign entry.
            String encode = java.net.URLEncoder.encode(builder.toString(), "UTF-8");
            String sign = new Signer().sign(encode.getBytes());
            params.put("sign", sign);
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        HttpRequestBean<String> requestBean = new HttpRequestBean<String>(String.class);
        requestBean.setUrl(ApiConfig.getAuthUrl() + "access_token");
        requestBean.setMethod(NetworkConstant.HttpMethod.GET);
        requestBean.setBodyMap(params);
        // JDAuthActivity.onSuccessCallBack matches on this tag to recognize the token response.
        requestBean.setTag("getAccessToken");
        requestBean.setCallBack(callback);
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, context);
    }

    public static void refreshAccessToken(final Context context, final String requestTag, final IHttpCallBack callback)
    {
        LinkedHashMap<String, String> params = new LinkedHashMap<>();
        params.put("appid", "YOUR_APP_ID");
        params.put("grant_type", "refresh_token");
        // The refresh token is the one LoginStore saved after the last successful exchange.
        params.put("refresh_token", LoginStore.getRefreshToken(context));
        params.put("ts", (System.currentTimeMillis() / 1000) + "");

        // 只记录参数名，不记录refresh_token
        LogUtils.log("jdauth", params.keySet().toString());
        // Signed the same way as in requestAccessToken: ordered key=value pairs with no separator,
        // then the secret, URL-encoded and signed.
        StringBuilder builder = new StringBuilder();
        for(String key : params.keySet())
        {
            builder.append(key + "=" + params.get(key).toString());
        }
        builder.append(SecretHolder.secretKey);
        try
        {
            String encode = java.net.URLEncoder.encode(builder.toString(), "UTF-8");
            String sign = new Signer().sign(encode.getBytes());
            params.put("sign", sign);
        }
        catch(UnsupportedEncodingException e)
        {
            e.printStackTrace();
        }

        HttpRequestBean<String> requestBean = new HttpRequestBean<String>(String.class);
        requestBean.setUrl(ApiConfig.getAuthUrl() + "refresh_token");
        requestBean.setMethod(NetworkConstant.HttpMethod.GET);
        requestBean.setBodyMap(params);
        // Same tag as the code exchange, but the response goes to the wrapper callback below
        // rather than straight to the caller.
        requestBean.setTag("getAccessToken");
        requestBean.setCallBack(new JDSimpleHttpCallback(context){
            @Override
            public <T> void onSuccessCallBack(T obj, String very) {
                super.onSuccessCallBack(obj, very);
                if(obj!=null)
                {
                    JDLoginBean jdLoginBean = JSONObject.parseObject((String)obj, JDLoginBean.class);
                    if(jdLoginBean.getErrcode() != null)
                    {
                        // Errcode 36 clears the stored login and opens JDAuthActivity for a new
                        // login, while any other errcode only shows errmsg; neither path calls the
                        // caller's callback.
                        if(jdLoginBean.getErrcode() == 36)
                        {
                            LoginStore.clear(context);
                            Intent  intent   =new Intent(context, JDAuthActivity.class);
                            context.startActivity(intent);
                        }
                        else {
                            ToastUtils.showToastText(context,jdLoginBean.getErrmsg(),Toast.LENGTH_SHORT);
                        }

                        return;
                    }

                    String accessToken = jdLoginBean.getAccess_token();
                    String openid = jdLoginBean.getOpenid();
                    String rToken = jdLoginBean.getRefresh_token();
                    if(!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openid) && !TextUtils.isEmpty(rToken))
                    {
                        // save token
                        LoginStore.saveLoginBean(context, jdLoginBean);

                        // token已刷新，通知调用方重试
                        callback.onFailureCallBack("请重试",requestTag);
                        return;
                    }

                    // A response missing any of the three tokens reports token获取失败, while a null
                    // response reports 网络开小差.
                    callback.onFailureCallBack( "token获取失败",requestTag);
                    return;
                }

                callback.onFailureCallBack("网络开小差",requestTag);
            }

            // Cancel and failure from the refresh call are passed on under the caller's requestTag
            // instead of the refresh tag, so the caller can match them to the request it made.
            @Override
            public void onCancelCallBack(String tag) {
                super.onCancelCallBack(tag);
                callback.onCancelCallBack(requestTag);
            }

            @Override
            public void onError(NetworkError networkError, String errorCode, String msg) {
                callback.onError(networkError,errorCode,requestTag);
            }

            @Override
            public void onFailureCallBack(String msg, String tag) {
                super.onFailureCallBack(msg, tag);
                callback.onFailureCallBack(msg,requestTag);
            }
        });
        requestBean.setType(101);
        BaseManagment.perHttpRequest(requestBean, context);
    }
}
