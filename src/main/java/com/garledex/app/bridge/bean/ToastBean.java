/*
 * Holds the toast text in title, read through getTitle.
 */
package com.garledex.app.bridge.bean;

public class ToastBean {

    private String title;

    public String getTitle() {
        return title;
    }
}
