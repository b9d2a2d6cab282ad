/*
 * Pages through getMyTask using pageIndex, pageSize, cid, status, isFaker and totalType from a
 * MyMissionParam, returning a MyMissionResponse page.
 */
package com.garledex.app.home.model;

import com.garledex.app.home.bean.MyMissionParam;
import com.garledex.app.home.bean.MyMissionResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class MyMissionModel extends BaseModel<MyMissionParam, MyMissionResponse> {
    @Override
    public void doHttp(MyMissionParam params) {
        // Every argument comes from params, so a null params returns without a request.
        if (params != null) {
            request(ServerHelper.createService(HomeClient.class).getMyTask(params.pageIndex, params.pageSize, params.cid, params.status,params.isFaker,params.totalType));
        }
    }
}
