/*
 * Gson target for the jdpay_Result JSON; payResult reads only payStatus.
 */
package com.garledex.app.pay.jdpay;

public class JdPayResBean {

    public String payStatus;
    public String errorCode;
    public String extraMsg;
}
