/*
 * Callback that receives a bridge request's data string and the function used to reply.
 */
package com.garledex.app.bridge;

import com.wz.viphrm.frame.jsbridge.CallBackFunction;

public interface BridgeListener {

  void setData(String data, CallBackFunction function);

}
