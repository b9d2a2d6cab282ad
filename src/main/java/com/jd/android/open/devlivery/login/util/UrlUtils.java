/*
 * Builds URL query strings and decides whether an address belongs to the authorization service's
 * own pages.
 */
package com.jd.android.open.devlivery.login.util;

import android.net.Uri;

import com.jd.android.open.devlivery.config.ApiConfig;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * 授权页地址工具
 */
public class UrlUtils {

    /**
     * 拼成 k=v&k2=v2，键值做 URL 编码，不带开头的 ?
     */
    public static String buildQuery(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        try {
            // Pairs follow the map's iteration order, and URLEncoder turns spaces into "+". For
            // example, {"a":"1 2","b":"x&y"} gives "a=1+2&b=x%26y", and an empty map gives "".
            for (Map.Entry<String, String> entry : params.entrySet()) {
                if (builder.length() > 0) {
                    builder.append('&');
                }
                builder.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return builder.toString();
    }

    /**
     * 授权服务自己的页面（授权地址下的页面及 jd.com 的登录页）留在 WebView 中打开
     */
    public static boolean isInternalUrl(String url) {
        if (url == null) {
            return false;
        }
        if (url.startsWith(ApiConfig.getAuthUrl())) {
            return true;
        }
        String host = Uri.parse(url).getHost();
        // A host matches only when it equals the domain or ends with a dot followed by it. A host
        // that merely ends with the same letters, with no dot before them, does not count.
        return host != null && (host.equals("jd.com") || host.endsWith(".jd.com"));
    }
}
