/*
 * Sends a FollowParam to followCompany and types the result as FollowResponse.
 */
package com.garledex.app.home.model;

import com.garledex.app.home.bean.FollowParam;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.mission.bean.FollowResponse;
import com.wz.viphrm.frame.base.model.BaseModel;

public class FollowModel extends BaseModel<FollowParam, FollowResponse> {


    @Override
    public void doHttp(FollowParam param) {
        // A null param returns without a request, so no FollowResponse follows.
        if (param != null) {
            request(ServerHelper.createService(HomeClient.class).followCompany(param));
        }
    }
}
