/*
 * Holds a splash location and version, both defaulting to 1, plus a click flag.
 */
package com.garledex.app.http.response;

public class SplashResponse {
    public int versionLocation = 1; //闪屏启动位置1=启动界面;2=主页面
    public int version = 1; //闪屏的版本号，有变化的适合点击数需要从0开始

    public boolean isClick;
}
