/*
 * Sends login credentials to the user service, with the result typed as LoginRes, which
 * UserPresenter casts from the response data; a null param sends nothing.
 */
package com.garledex.app.user.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserClient;
import com.garledex.app.http.param.LoginParam;
import com.garledex.app.http.response.LoginRes;
import com.wz.viphrm.frame.base.model.BaseModel;

public class LoginModel extends BaseModel<LoginParam,LoginRes> {
    @Override
    public void doHttp(LoginParam param) {
        if(param != null)
            request(ServerHelper.createService(UserClient.class).login(param));
    }
}
