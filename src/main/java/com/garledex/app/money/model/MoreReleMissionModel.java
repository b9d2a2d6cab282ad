/*
 * Unpacks billId, pageIndex and pageSize from the ReleMissionParam into HomeClient's
 * queryRelationTaskDetailByBill call and passes it to BaseModel.request. A null param throws
 * before any request is made.
 */
package com.garledex.app.money.model;

import com.garledex.app.home.bean.ReleMissionParam;
import com.garledex.app.home.bean.ReleMissionResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * 首页相关任务  model
 */

public class MoreReleMissionModel extends BaseModel<ReleMissionParam,ReleMissionResponse> {
    @Override
    public void doHttp(ReleMissionParam param) {
        request(ServerHelper.createService(HomeClient.class).queryRelationTaskDetailByBill(param.billId,param.pageIndex,param.pageSize));
    }
}
