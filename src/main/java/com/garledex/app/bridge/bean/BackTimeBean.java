/*
 * Carries a formatted time and its millisecond value, filled only through setters.
 */
package com.garledex.app.bridge.bean;

public class BackTimeBean {

    private String value;//格式化后的时间
    private long milliSeconds;

    public void setValue(String value) {
        this.value = value;
    }

    public void setMilliSeconds(long milliSeconds) {
        this.milliSeconds = milliSeconds;
    }
}
