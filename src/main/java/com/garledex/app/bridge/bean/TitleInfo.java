/*
 * Holds a single title string, read through getTitle.
 */
package com.garledex.app.bridge.bean;

public class TitleInfo {

    private String title;

    public String getTitle() {
        return title;
    }
}
