/*
 * Pairs a tap index with alert text; the index defaults to 0 and the text to null until their
 * setters run.
 */
package com.garledex.app.bridge.bean;

public class InputTextBean  {

    private int tapIndex;

    private String alertText;

    public int getTapIndex() {
        return tapIndex;
    }

    public void setTapIndex(int tapIndex) {
        this.tapIndex = tapIndex;
    }

    public String getAlertText() {
        return alertText;
    }

    public void setAlertText(String alertText) {
        this.alertText = alertText;
    }
}
