/*
 * Sends an UpdateParam to UserCenterClient.updateUser; the String result is not read, and success
 * only triggers updateSuccess in UserCenterPresenter.
 */
package com.garledex.app.mine.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserCenterClient;
import com.garledex.app.mine.bean.UpdateParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class NameModel extends BaseModel<UpdateParam,String> {
    @Override
    public void doHttp(UpdateParam param) {
        if (param != null){
            request(ServerHelper.createService(UserCenterClient.class).updateUser(param));
        }
    }

}
