/*
 * Holds one path string, read through getPath.
 */
package com.garledex.app.bridge.bean;

public class WebPathBean {

    private String path;

    public String getPath() {
        return path;
    }
}
