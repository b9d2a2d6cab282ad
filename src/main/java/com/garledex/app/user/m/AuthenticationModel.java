/*
 * Sends an AuthenticationParam to the user service's authentication call through the base model's
 * request, expecting a String payload; a null param sends nothing.
 */
package com.garledex.app.user.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserClient;
import com.garledex.app.http.param.AuthenticationParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class AuthenticationModel extends BaseModel<AuthenticationParam,String> {
    @Override
    public void doHttp(AuthenticationParam param) {
        if(param != null)
            request(ServerHelper.createService(UserClient.class).authentication(param));
    }
}
