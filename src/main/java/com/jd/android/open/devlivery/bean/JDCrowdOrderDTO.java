/*
 * One delivery order as returned by the order-detail and batch calls: status, waybill, schedule,
 * receiver, goods and event times. String fields start as empty strings and Date fields as null,
 * so a display can use the strings directly but must null-check each Date. Numeric fields start at
 * 0.
 */
package com.jd.android.open.devlivery.bean;

import java.io.Serializable;
import java.util.Date;

/**
 * Getters return the stored objects, and setters keep the caller's object. Date is mutable, so
 * changing a returned or passed Date also changes this order.
 */
public class JDCrowdOrderDTO implements Serializable {
    // 基本信息
    private int statusId;

    /**
     * 运单号
     */
    private String waybillCode = "";
    /**
     * Plain int, so an absent value reads as 0 and cannot be told apart from an explicit 0.
     */
    private int redeliveryType; //重新投递标签
    /**
     * Int code defaulting to 0, with no matching name field here, unlike statusId and statusName.
     */
    private int waybillFlag;
    /**
     * 预计取件时间
     */
    private Date requireTime;
    /**
     * 取件开始时间
     */
    private Date requireStartTime;
    /**
     * 收件人地址
     */
    private String receiveAddress = "";
    /**
     * 收件人电话
     */
    private String receiveTel = "";

    /**
     * Kept apart from receiveTel; both start as empty strings and are set independently.
     */
    private String receiveMobile = "";

    /**
     * Empty string until set, so it prints as text rather than null unless a setter passes null.
     */
    private String receiveName = "";

    private String siteName = ""; //归属驿站
    /**
     * Defaults to 0. JDBatchOrderDTO keeps its own packageCount and does not sum these.
     */
    private int packageNum;
    /**
     * Tag text, empty by default.
     */
    private String orderTagName = "";
    /**
     * 商品重量
     */
    private double goodsWeight;
    /**
     * 外单状态名称
     */
    private String statusName = "";
    /**
     * 配送商品名称（货物名称，如手机、连衣裙）
     */
    private String goodsName = "";

    /**
     * 重新投递取消件时间 orderRedeliverTime
     */
    private Date orderRedeliverTime;
    /**
     * 转站时间transferTime
     */
    private Date transferTime;
    /**
     * 签收时间signTime
     */
    private Date signTime;
    /**
     * 投递时间deliverTime
     */
    private Date deliverTime;
    /**
     * 拒絶时间rejectTime
     */
    private Date rejectTime;
    /**
     * 取消时间cancelTime
     */
    private Date cancelTime;

    /**
     * 重新投递时间 redeliverTime
     */
    private Date redeliverTime;

    /**
     * 拒件原因
     */
    private String reason = "";

    public Date getCancelTime() {
        return cancelTime;
    }

    public Date getDeliverTime() {
        return deliverTime;
    }

    public String getGoodsName() {
        return goodsName;
    }

    /**
     * Stored as a double, 0.0 until set; no unit conversion is done here.
     */
    public double getGoodsWeight() {
        return goodsWeight;
    }

    /**
     * orderRedeliverTime and redeliverTime are separate fields, and neither is derived from the
     * other.
     */
    public Date getOrderRedeliverTime() {
        return orderRedeliverTime;
    }

    public String getOrderTagName() {
        return orderTagName;
    }

    public int getPackageNum() {
        return packageNum;
    }

    public String getReason() {
        return reason;
    }

    public String getReceiveAddress() {
        return receiveAddress;
    }

    public String getReceiveMobile() {
        return receiveMobile;
    }

    public String getReceiveName() {
        return receiveName;
    }

    public String getReceiveTel() {
        return receiveTel;
    }

    public Date getRedeliverTime() {
        return redeliverTime;
    }

    public int getRedeliveryType() {
        return redeliveryType;
    }

    public Date getRejectTime() {
        return rejectTime;
    }

    /**
     * requireStartTime and requireTime are stored independently; setting one leaves the other
     * unchanged.
     */
    public Date getRequireStartTime() {
        return requireStartTime;
    }

    public Date getRequireTime() {
        return requireTime;
    }

    public Date getSignTime() {
        return signTime;
    }

    public String getSiteName() {
        return siteName;
    }

    /**
     * statusId and statusName are not kept in step; updating one does not update the other.
     */
    public int getStatusId() {
        return statusId;
    }

    public String getStatusName() {
        return statusName;
    }

    public Date getTransferTime() {
        return transferTime;
    }

    public String getWaybillCode() {
        return waybillCode;
    }

    public int getWaybillFlag() {
        return waybillFlag;
    }

    public void setCancelTime(Date cancelTime) {
        this.cancelTime = cancelTime;
    }

    public void setDeliverTime(Date deliverTime) {
        this.deliverTime = deliverTime;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public void setGoodsWeight(double goodsWeight) {
        this.goodsWeight = goodsWeight;
    }

    public void setOrderRedeliverTime(Date orderRedeliverTime) {
        this.orderRedeliverTime = orderRedeliverTime;
    }

    public void setOrderTagName(String orderTagName) {
        this.orderTagName = orderTagName;
    }

    public void setPackageNum(int packageNum) {
        this.packageNum = packageNum;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setReceiveAddress(String receiveAddress) {
        this.receiveAddress = receiveAddress;
    }

    public void setReceiveMobile(String receiveMobile) {
        this.receiveMobile = receiveMobile;
    }

    public void setReceiveName(String receiveName) {
        this.receiveName = receiveName;
    }

    public void setReceiveTel(String receiveTel) {
        this.receiveTel = receiveTel;
    }

    public void setRedeliverTime(Date redeliverTime) {
        this.redeliverTime = redeliverTime;
    }

    public void setRedeliveryType(int redeliveryType) {
        this.redeliveryType = redeliveryType;
    }

    public void setRejectTime(Date rejectTime) {
        this.rejectTime = rejectTime;
    }

    public void setRequireStartTime(Date requireStartTime) {
        this.requireStartTime = requireStartTime;
    }

    public void setRequireTime(Date requireTime) {
        this.requireTime = requireTime;
    }

    public void setSignTime(Date signTime) {
        this.signTime = signTime;
    }

    public void setSiteName(String siteName) {
        this.siteName = siteName;
    }

    public void setStatusId(int statusId) {
        this.statusId = statusId;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public void setTransferTime(Date transferTime) {
        this.transferTime = transferTime;
    }

    /**
     * Accepts null, which replaces the empty-string default and makes getWaybillCode return null.
     */
    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }

    public void setWaybillFlag(int waybillFlag) {
        this.waybillFlag = waybillFlag;
    }
}
