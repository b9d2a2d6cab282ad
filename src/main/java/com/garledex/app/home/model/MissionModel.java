/*
 * Fetches one task's detail through getMissionDetail, keyed by both taskID and taskLogId from
 * MissionParams, into a MissionDetailResponse.
 */
package com.garledex.app.home.model;

import com.garledex.app.home.bean.MissionDetailResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.mission.bean.MissionParams;
import com.wz.viphrm.frame.base.model.BaseModel;

public class MissionModel extends BaseModel<MissionParams, MissionDetailResponse> {
    @Override
    public void doHttp(MissionParams params) {
        // Both keys are read from params, so null is skipped and no request goes out.
        if (params != null) {
            request(ServerHelper.createService(HomeClient.class).getMissionDetail(params.taskID, params.taskLogId));
        }
    }
}
