/*
 * Carries the login token for request headers; the factory uses only its token argument and turns
 * null into an empty string.
 */
package com.wz.viphrm.frame.network.webservice.bean;

import android.content.Context;

/**
 * 请求头数据：登录 token
 */
public class HttpHeadBean {
    /**
     * 登录 token，未登录为空
     */
    public String token = "";

    public static HttpHeadBean getRequestLocalBean(Context context, String baseUrl, String token) {
        HttpHeadBean bean = new HttpHeadBean();
        bean.token = token == null ? "" : token;
        return bean;
    }
}
