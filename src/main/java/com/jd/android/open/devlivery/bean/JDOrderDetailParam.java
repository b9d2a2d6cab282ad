/*
 * Adds only a waybill code, with a plain getter and setter, to the fields inherited from
 * JDCommonParam.
 */
package com.jd.android.open.devlivery.bean;

/**
 * 单运单详情查询参数
 */
public class JDOrderDetailParam extends JDCommonParam {
    /**
     * 运单号
     */
    private String waybillCode;

    public String getWaybillCode() {
        return waybillCode;
    }

    public void setWaybillCode(String waybillCode) {
        this.waybillCode = waybillCode;
    }
}
