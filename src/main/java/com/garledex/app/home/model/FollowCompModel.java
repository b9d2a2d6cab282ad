/*
 * Requests getLaborFollowCompany with no arguments and types the result as CompanyRes; null or any
 * String passed to doHttp yields the same request.
 */
package com.garledex.app.home.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.mission.bean.CompanyRes;
import com.wz.viphrm.frame.base.model.BaseModel;

public class FollowCompModel extends BaseModel<String, CompanyRes> {

    @Override
    public void doHttp(String params) {
        request(ServerHelper.createService(HomeClient.class).getLaborFollowCompany());
    }
}
