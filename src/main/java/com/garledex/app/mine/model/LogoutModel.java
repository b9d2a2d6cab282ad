/*
 * Requests logout via SystemClient.getlogout(); the String param, a token from
 * UserCenterPresenter, is never read.
 */
package com.garledex.app.mine.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.SystemClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class LogoutModel extends BaseModel<String ,Object> {
    @Override
    public void doHttp(String param) {
        request(ServerHelper.createService(SystemClient.class).getlogout());
    }
}
