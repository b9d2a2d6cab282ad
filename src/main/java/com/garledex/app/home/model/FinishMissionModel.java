/*
 * Sends confirmFinishTask for a Long task id, with a String result.
 */
package com.garledex.app.home.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class FinishMissionModel extends BaseModel<Long, String> {
    @Override
    public void doHttp(Long taskId) {
        // A null taskId returns without issuing the call.
        if (taskId != null) {
            request(ServerHelper.createService(HomeClient.class).confirmFinishTask(taskId));
        }
    }
}
