/*
 * Partner record used both as the request body and as the reply data of the crowd-staff lookup;
 * HttpHelper reads courierId and siteId from the reply.
 */
package com.jd.android.open.devlivery.bean;

/**
 * Does not extend JDCommonParam, so its IDs start at 0 and are not filled from stored values.
 * sysSource starts at the same fixed code as in JDCommonParam.
 */
public class JDBasePartnerDTO {
    /**
     * 人员ID
     */
    private int courierId;
    /**
     * 取件PartnerId
     */
    private String partnerId;
    /**
     * 站点ID
     */
    private int siteId;
    /**
     * 外单状态ID
     */
    private int statusId;
    // 系统编码
    private String sysSource = "10001";
    /**
     * 用户别名
     */
    private String userPin;
    /**
     * 取件客户选择类型
     */
    private int waybillFlag;

    /**
     * Returns 0 unless a setter or the reply filled the field.
     */
    public int getCourierId() {
        return courierId;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public int getSiteId() {
        return siteId;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getSysSource() {
        return sysSource;
    }

    public String getUserPin() {
        return userPin;
    }

    public int getWaybillFlag() {
        return waybillFlag;
    }

    public void setCourierId(int courierId) {
        this.courierId = courierId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public void setSiteId(int siteId) {
        this.siteId = siteId;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setSysSource(String sysSource) {
        this.sysSource = sysSource;
    }

    public void setUserPin(String userPin) {
        this.userPin = userPin;
    }

    public void setWaybillFlag(int waybillFlag) {
        this.waybillFlag = waybillFlag;
    }
}
