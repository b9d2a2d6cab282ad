/*
 * Pairs a scan result string with its scan type; both remain null until their setters are called.
 */
package com.garledex.app.bridge.bean;

public class ScanResultBean {
    private String result;//目前为URL
    private String scanType;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getScanType() {
        return scanType;
    }

    public void setScanType(String scanType) {
        this.scanType = scanType;
    }
}
