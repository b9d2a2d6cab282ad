/*
 * Holds the text to show while loading, read through getLoadingText.
 */
package com.garledex.app.bridge.bean;

public class LoadTextBean {

    private String loadingText;

    public String getLoadingText() {
        return loadingText;
    }
}
