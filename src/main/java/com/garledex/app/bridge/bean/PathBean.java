/*
 * Holds a path, a title and untyped parameters, all readable only through getters.
 */
package com.garledex.app.bridge.bean;

public class PathBean {

    private String path;
    private String title;
    private Object parameters;

    public String getPath() {
        return path;
    }

    public String getTitle() {
        return title;
    }

    public Object getParameters() {
        return parameters;
    }
}
