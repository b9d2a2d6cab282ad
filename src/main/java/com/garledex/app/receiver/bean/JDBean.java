/*
 * Plain holder for a message type, which starts at 1.
 */
package com.garledex.app.receiver.bean;

public class JDBean {
    public int msgType = 1;
}
