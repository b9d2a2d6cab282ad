/*
 * Fetches order conditions as a list of MissionListRequireResponse via
 * UserCenterClient.getOrderCondition(); the String argument is never read.
 */
package com.garledex.app.mine.model;

import com.garledex.app.home.bean.MissionListRequireResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserCenterClient;
import com.wz.viphrm.frame.base.model.BaseModel;

import java.util.List;

public class RequireModel extends BaseModel<String, List<MissionListRequireResponse>> {

    @Override
    public void doHttp(String test) {
        request(ServerHelper.createService(UserCenterClient.class).getOrderCondition());
    }
}
