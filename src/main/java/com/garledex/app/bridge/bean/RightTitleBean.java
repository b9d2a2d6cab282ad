/*
 * Holds a title text and its color, read through getters.
 */
package com.garledex.app.bridge.bean;

public class RightTitleBean {

    private String title;
    private String color;//#RRGGBB

    public String getTitle() {
        return title;
    }

    public String getColor() {
        return color;
    }
}
