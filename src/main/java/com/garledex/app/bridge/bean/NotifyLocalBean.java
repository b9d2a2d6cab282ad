package com.garledex.app.bridge.bean;

public class NotifyLocalBean {
    public String type = "";//订单主动通知
    public String code = "";//状态码
    public String msg = "";//状态码原因
    /**
     * Unlike the other fields, this defaults to null rather than empty, so check it for null.
     */
    public String data = null; //筛选条件,	workerId java.lang.String 雇员id, companyId java.lang.String 雇主id
}
