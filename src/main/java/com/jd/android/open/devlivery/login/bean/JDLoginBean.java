/*
 * Holds the token reply from authorization. LoginStore persists only the access, open id and
 * refresh values, so errcode and errmsg live only in this object.
 */
package com.jd.android.open.devlivery.login.bean;

/**
 * 授权换取的令牌；出错时只有 errcode 和 errmsg
 */
public class JDLoginBean {

    private String access_token;

    private String openid;

    private String refresh_token;

    /**
     * Boxed, so a reply without errcode leaves it null rather than 0, which keeps a missing code
     * distinct from code 0.
     */
    private Integer errcode;

    private String errmsg;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getRefresh_token() {
        return refresh_token;
    }

    public Integer getErrcode() {
        return errcode;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }

    public void setRefresh_token(String refresh_token) {
        this.refresh_token = refresh_token;
    }

    public void setErrcode(Integer errcode) {
        this.errcode = errcode;
    }

    public void setErrmsg(String errmsg) {
        this.errmsg = errmsg;
    }
}
