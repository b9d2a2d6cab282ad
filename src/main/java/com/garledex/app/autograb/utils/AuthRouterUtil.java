/*
 * Opens authentication-related web pages: each method builds a parameter map with a page url and a
 * close value and hands it to PageUtils.go2Page with a route name. The methods differ only in the
 * fixed url, whether the caller supplies the url or the close value, and whether the route is the
 * general web page or the real-name web page. getInstance returns a lazily created shared
 * instance; the class holds no other state, so each method's effect depends only on its arguments.
 */
package com.garledex.app.autograb.utils;

import android.content.Context;

import com.garledex.app.utils.PageUtils;

import java.util.HashMap;

/**
 * 功能：认证跳转工具类
 */

public class AuthRouterUtil {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static AuthRouterUtil instance;

    public static AuthRouterUtil getInstance() {
        if (instance == null) {
            instance = new AuthRouterUtil();
        }
        return instance;
    }

    /**
     * 是否实名认证完成
     *
     * @param mContext
     */
    public void ToIsAuthComplete(Context mContext) {
        HashMap params = new HashMap<>();
        params.put("url", "https://cdn.authcenter.example/realnamehome");
        // The general web page routes always get an empty close value; the real-name routes below
        // take it from the caller.
        params.put("close", "");
        PageUtils.go2Page(mContext, "main/web_webpage", params);

    }

    /**
     * 跳转到实名认证
     *
     * @param mContext
     */
    public void ToAuth(Context mContext) {
        HashMap params = new HashMap<>();
        params.put("url", "https://cdn.authcenter.example/realname");
        params.put("close", "");
        PageUtils.go2Page(mContext, "main/web_webpage", params);
    }

    /**
     * 跳转到实名认证完成
     *
     * @param mContext
     */
    public void ToAuthComplete(Context mContext) {
        HashMap params = new HashMap<>();
        params.put("url", "https://cdn.authcenter.example/idcardrealname");
        params.put("close", "");
        PageUtils.go2Page(mContext, "main/web_webpage", params);

    }

    /**
     * 跳转到签约
     *
     * @param mContext
     */
    public void ToSign(Context mContext, String signUrl) {
        HashMap params = new HashMap<>();
        // signUrl is forwarded as given, so a null argument becomes a null url entry.
        params.put("url", signUrl);
        params.put("close", "");
        PageUtils.go2Page(mContext, "main/web_webpage", params);
    }

    /**
     * 跳转到实名认证
     *
     * @param mContext
     */
    public void ToRealName(Context mContext, String close) {
        HashMap params = new HashMap<>();
        params.put("url", "https://cdn.authcenter.example/realname");
        // Concatenating with an empty string turns a null close into the text "null" rather than a
        // null entry.
        params.put("close", "" + close);
        // Same url as ToAuth, but opened through the real-name route instead of the general web
        // page route.
        PageUtils.go2Page(mContext, "main/realname_webpage", params);
    }

    /**
     * 跳转到实名认证完成
     *
     * @param mContext
     */
    public void ToRealNameComplete(Context mContext, String close) {
        HashMap params = new HashMap<>();
        params.put("url", "https://cdn.authcenter.example/idcardrealname");
        params.put("close", "" + close);
        PageUtils.go2Page(mContext, "main/realname_webpage", params);
    }

    /**
     * 是否实名认证完成
     *
     * @param mContext
     */
    public void RealNameComplete(Context mContext) {
        HashMap params = new HashMap<>();
        params.put("url", "https://cdn.authcenter.example/realnamehome");
        params.put("close", "");
        PageUtils.go2Page(mContext, "main/realname_webpage", params);
    }

    /**
     * 绑卡
     *
     * @param mContext
     */
    public void ToBindingBankCard(Context mContext, String close) {
        HashMap params = new HashMap<>();
        params.put("url", "https://cdn.authcenter.example/addcard");
        // Unlike ToRealName, close is stored as given, so a null stays null in the map.
        params.put("close", close);
        PageUtils.go2Page(mContext, "main/realname_webpage", params);
    }


}
