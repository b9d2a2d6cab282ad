/*
 * Sends registration data to the user service; the result is typed as LoginRes, the same shape as
 * login, and a null param sends nothing.
 */
package com.garledex.app.user.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserClient;
import com.garledex.app.http.param.RegisterParam;
import com.garledex.app.http.response.LoginRes;
import com.wz.viphrm.frame.base.model.BaseModel;

public class RegisterModel extends BaseModel<RegisterParam,LoginRes> {
    @Override
    public void doHttp(RegisterParam param) {
        if(param != null)
            request(ServerHelper.createService(UserClient.class).register(param));
    }
}
