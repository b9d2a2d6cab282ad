/*
 * Receives the url and the request parameters, which it may change, before the request goes out.
 */
package com.jd.mrd.network_common.Interface;

import com.jd.mrd.network_common.xutils.http.RequestParams;

/**
 * 请求发出前对参数做处理（如追加公共头）
 */
public interface IHttpInterceptor {

    void intercept(String url, RequestParams params);
}
