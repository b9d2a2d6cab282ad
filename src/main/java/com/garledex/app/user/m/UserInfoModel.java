/*
 * Fetches the current user's info from the user service with no parameter, the result typed as the
 * framework's UserInfo bean.
 */
package com.garledex.app.user.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserClient;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.base.model.BaseModel;

public class UserInfoModel extends BaseModel<Void,UserInfo> {
    @Override
    public void doHttp(Void param) {
        request(ServerHelper.createService(UserClient.class).getUserInfo());
    }
}
