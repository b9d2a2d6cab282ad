/*
 * Sends a CancelParam to HomeClient.cancelTask through a service from ServerHelper and hands the
 * call to request, with CancelMissionResponse as the result type.
 */
package com.garledex.app.home.model;

import com.garledex.app.home.bean.CancelMissionResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.mission.bean.CancelParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class CancelMissionModel extends BaseModel<CancelParam, CancelMissionResponse> {
    @Override
    public void doHttp(CancelParam param) {
        // A null param returns without issuing a request.
        if (param != null) {
            request(ServerHelper.createService(HomeClient.class).cancelTask(param));
        }
    }
}
