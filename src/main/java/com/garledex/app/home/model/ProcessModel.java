/*
 * Requests processMission with taskID and isFaker from a ProcessParam, typing the reply as
 * ProcessMissionRes.
 */
package com.garledex.app.home.model;

import com.garledex.app.home.bean.ProcessParam;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * 流程进展
 */
public class ProcessModel extends BaseModel<ProcessParam, ProcessMissionRes> {
    @Override
    public void doHttp(ProcessParam param) {
        // Both arguments are read from param, so null is skipped without sending anything.
        if (param != null) {
            request(ServerHelper.createService(HomeClient.class).processMission(param.taskID,param.isFaker));
        }
    }
}
