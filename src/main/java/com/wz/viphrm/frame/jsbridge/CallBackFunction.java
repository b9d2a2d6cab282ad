/*
 * Single-method callback that carries one string across the bridge.
 */
package com.wz.viphrm.frame.jsbridge;

/**
 * 回调：原生回传给页面的结果，或页面对原生调用的应答
 */
public interface CallBackFunction {

    void onCallBack(String data);

}
