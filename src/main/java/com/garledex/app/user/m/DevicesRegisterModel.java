/*
 * Sends the device registration param through the system service with a Void payload; the param is
 * forwarded without a null check.
 */
package com.garledex.app.user.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.SystemClient;
import com.garledex.app.http.param.RegisterDiviceParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class DevicesRegisterModel extends BaseModel<RegisterDiviceParam,Void> {
    @Override
    public void doHttp(RegisterDiviceParam param) {
        request(ServerHelper.createService(SystemClient.class).registerDivice(param));
    }
}
