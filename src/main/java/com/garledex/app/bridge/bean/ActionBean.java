/*
 * Holds a single integer action code, read through getAction.
 */
package com.garledex.app.bridge.bean;

public class ActionBean {

    private int action;

    public int getAction() {
        return action;
    }
}
