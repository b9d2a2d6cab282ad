/*
 * Contract for native functions that the web page can call by name.
 */
package com.wz.viphrm.frame.jsbridge;

/**
 * 注册给页面调用的原生方法：data为页面传来的数据，function用来把结果回传给页面
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);

}
