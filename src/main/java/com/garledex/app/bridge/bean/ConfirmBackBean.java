/*
 * Wraps one int tap index, which stays 0 until setTapIndex runs.
 */
package com.garledex.app.bridge.bean;

public class ConfirmBackBean {

    private int tapIndex;

    public int getTapIndex() {
        return tapIndex;
    }

    public void setTapIndex(int tapIndex) {
        this.tapIndex = tapIndex;
    }
}
