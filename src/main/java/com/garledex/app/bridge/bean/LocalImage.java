/*
 * Holds a single count, readable only through getCount.
 */
package com.garledex.app.bridge.bean;

public class LocalImage {

    private int count;

    public int getCount() {
        return count;
    }
}
