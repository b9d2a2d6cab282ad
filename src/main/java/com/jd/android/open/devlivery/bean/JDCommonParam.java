/*
 * Shared request base: each instance copies the stored site and courier IDs when it is constructed
 * and starts with a fixed sysSource.
 */
package com.jd.android.open.devlivery.bean;

import com.jd.android.open.devlivery.utils.ContextHolder;
import com.jd.android.open.devlivery.utils.PreferenceStore;

public class JDCommonParam {
    /**
     * 人员ID
     */
    private int courierId;
    /**
     * 站点ID
     */
    private int siteId;
    /**
     * 系统标识
     */
    private String sysSource = "10001";
    /**
     * 用户别名
     */
    private String userPin;

    /**
     * The IDs are read once here, so a bean made before HttpHelper stores new IDs keeps the old
     * ones. userPin is not filled here and stays null unless set.
     */
    public JDCommonParam() {
        siteId = PreferenceStore.getSiteId(ContextHolder.getContext());
        courierId = PreferenceStore.getCourierId(ContextHolder.getContext());
    }


    public int getCourierId() {
        return courierId;
    }

    public int getSiteId() {
        return siteId;
    }

    public String getSysSource() {
        return sysSource;
    }

    public String getUserPin() {
        return userPin;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }
}
