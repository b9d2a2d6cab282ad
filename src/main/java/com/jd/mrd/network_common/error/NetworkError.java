/*
 * Records a failed request's HTTP status code and error text; the code here only writes these
 * values.
 */
package com.jd.mrd.network_common.error;

/**
 * 网络错误：http 状态码和错误说明
 */
public class NetworkError {

    private int httpCode;

    private String errorStr;

    public void setHttpCode(int httpCode) {
        this.httpCode = httpCode;
    }

    public void setErrorStr(String errorStr) {
        this.errorStr = errorStr;
    }
}
