/*
 * Describes a request by method code, url and untyped data and header objects, all readable only
 * through getters.
 */
package com.garledex.app.bridge.bean;

public class HttpBean {

    private int method;//0:GET 1:POST 2:PUT
    private String url;
    private Object data;
    private Object header;

    public int getMethod() {
        return method;
    }

    public String getUrl() {
        return url;
    }

    public Object getData() {
        return data;
    }

    public Object getHeader() {
        return header;
    }
}
