/*
 * Sends an UpdatePasswordParam to the user service's updatePassword call, with a String payload
 * expected; a null param makes no request at all.
 */
package com.garledex.app.user.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserClient;
import com.garledex.app.http.param.UpdatePasswordParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class ChangePasswordModel extends BaseModel<UpdatePasswordParam,String> {
    @Override
    public void doHttp(UpdatePasswordParam param) {
        if(param != null)
            request(ServerHelper.createService(UserClient.class).updatePassword(param));
    }
}
