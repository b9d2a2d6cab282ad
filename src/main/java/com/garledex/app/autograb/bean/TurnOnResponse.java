package com.garledex.app.autograb.bean;

/**
 * 开启自动抢单结果: status 0 on, 1 real name needed, 3 signing needed (url), 9 signing tip.
 */
public class TurnOnResponse {

    private int status;
    private String hint;
    private String url;

    public int getStatus() {
        return status;
    }

    public String getHint() {
        return hint;
    }

    public String getUrl() {
        return url;
    }
}
