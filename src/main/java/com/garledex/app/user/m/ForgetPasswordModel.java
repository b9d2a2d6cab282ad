/*
 * Submits a password reset to the user service, reusing the RegisterParam type, with a String
 * payload; a null param sends nothing.
 */
package com.garledex.app.user.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserClient;
import com.garledex.app.http.param.RegisterParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class ForgetPasswordModel extends BaseModel<RegisterParam,String> {
    @Override
    public void doHttp(RegisterParam param) {
        if(param != null)
            request(ServerHelper.createService(UserClient.class).forgetPassword(param));
    }
}
