/*
 * Status-update body sent by refuseMessageInfo. The caller fills all of it except the inherited
 * courier and site IDs.
 */
package com.jd.android.open.devlivery.bean;

public class JDUpdateOrderStatusParam extends JDCommonParam {
    private String waybillCode;
    private int statusId;
    private long operateTime;
    private String reason;
    /**
     * reasonId and redeliveryType are Integer, so they can stay null and be told apart from 0.
     * statusId and operateTime are primitives that default to 0.
     */
    private Integer reasonId;
    /**
     * 重新投递标签
     */
    private Integer redeliveryType;
    /**
     * A date kept as a string; no format is checked here.
     */
    private String reinvestDate;

    public long getOperateTime() {
        return operateTime;
    }

    public String getReason() {
        return reason;
    }


    public Integer getReasonId() {
        return reasonId;
    }

    public Integer getRedeliveryType() {
        return redeliveryType;
    }

    public String getReinvestDate() {
        return reinvestDate;
    }

    public int getStatusId() {
        return statusId;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    /**
     * Stored as a long as given, with no unit conversion here.
     */
    public void setOperateTime(long operateTime) {
        this.operateTime = operateTime;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReasonId(Integer reasonId) {
        this.reasonId = reasonId;
    }

    public void setRedeliveryType(Integer redeliveryType) {
        this.redeliveryType = redeliveryType;
    }

    public void setReinvestDate(String reinvestDate) {
        this.reinvestDate = reinvestDate;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }
}
