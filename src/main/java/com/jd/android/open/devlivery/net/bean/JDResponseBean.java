/*
 * Holds one gateway reply: a result code, a message and a typed payload. ResultCallBack compares
 * resultCode with SUCCESS and TOKEN_EXPIRED to choose which callback to call.
 */
package com.jd.android.open.devlivery.net.bean;

/**
 * 网关返回：resultCode 为 SUCCESS 时 data 有效，否则 resultMsg 是错误说明
 */
public class JDResponseBean<T> {
    /**
     * 成功
     */
    public static final int SUCCESS = 200;
    /**
     * 访问令牌失效，需要刷新
     */
    public static final int TOKEN_EXPIRED = 401;

    /**
     * A primitive int, so a reply without resultCode reads as 0, which matches neither constant
     * and is reported as a failure.
     */
    private int resultCode;

    private String resultMsg;

    private T data;

    public int getResultCode() {
        return resultCode;
    }

    public String getResultMsg() {
        return resultMsg;
    }

    public T getData() {
        return data;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    public void setResultMsg(String resultMsg) {
        this.resultMsg = resultMsg;
    }

    public void setData(T data) {
        this.data = data;
    }
}
