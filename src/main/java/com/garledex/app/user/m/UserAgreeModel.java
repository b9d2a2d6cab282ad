/*
 * Sends a parameterless user-agreement call to the user-center service, expecting a String result.
 */
package com.garledex.app.user.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserCenterClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class UserAgreeModel  extends BaseModel<Void,String>{
    @Override
    public void doHttp(Void param) {
        request(ServerHelper.createService(UserCenterClient.class).userAgree());
    }
}
