/*
 * Carries a success flag and an open id, both as strings set through setters.
 */
package com.garledex.app.bridge.bean;

public class GetOpenId {

    private String isSuccess;
    private String openId;

    public void setIsSuccess(String isSuccess) {
        this.isSuccess = isSuccess;
    }

    public void setOpenId(String openId) {
        this.openId = openId;
    }
}
