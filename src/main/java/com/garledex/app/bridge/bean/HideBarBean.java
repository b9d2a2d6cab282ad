/*
 * Carries one boolean flag, hide, which defaults to false.
 */
package com.garledex.app.bridge.bean;

public class HideBarBean {
    public boolean hide; //是否隐藏实名
}
