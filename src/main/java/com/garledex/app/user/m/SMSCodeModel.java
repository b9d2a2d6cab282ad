/*
 * Requests an SMS code by passing the param's mobile and type fields as separate arguments to the
 * system service; a null param makes no request.
 */
package com.garledex.app.user.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.SystemClient;
import com.garledex.app.http.param.SMSCodeParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class SMSCodeModel extends BaseModel<SMSCodeParam,String> {
    @Override
    public void doHttp(SMSCodeParam param) {
        if(param != null)
            request(ServerHelper.createService(SystemClient.class).getSmsCode(param.mobile, param.type));
    }
}
