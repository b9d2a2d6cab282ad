/*
 * Carries a login flag and an open id, both as strings set through setters.
 */
package com.garledex.app.bridge.bean;

public class OpenidBean {

    private String isLogin;
    private String openId;

    public void setIsLogin(String isLogin) {
        this.isLogin = isLogin;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
