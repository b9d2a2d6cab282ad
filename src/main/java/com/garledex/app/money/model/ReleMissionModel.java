/*
 * Passes the param's billId, pageIndex and pageSize to HomeClient's queryRelationTaskDetailByBill,
 * the same call MoreReleMissionModel makes, and hands the result to BaseModel.request.
 */
package com.garledex.app.money.model;

import com.garledex.app.home.bean.ReleMissionParam;
import com.garledex.app.home.bean.ReleMissionResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * 首页 相关任务
 */

public class ReleMissionModel extends BaseModel<ReleMissionParam ,ReleMissionResponse> {
    @Override
    public void doHttp(ReleMissionParam param) {
        request(ServerHelper.createService(HomeClient.class).queryRelationTaskDetailByBill(param.billId,param.pageIndex,param.pageSize));
    }
}
