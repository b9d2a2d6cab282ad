/*
 * Requests getHomeMissionData with no arguments, typing the result as HomeResponse, the same shape
 * HomeModel gets from getHomeData.
 */
package com.garledex.app.home.model;

import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class HomeMissionModel extends BaseModel<String, HomeResponse> {

    @Override
    public void doHttp(String time) {
        request(ServerHelper.createService(HomeClient.class).getHomeMissionData());
    }
}
