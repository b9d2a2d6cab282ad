/*
 * Fetches getDateTask for an Integer time value, yielding a DateMissionResponse of counts and
 * income.
 */
package com.garledex.app.home.model;

import com.garledex.app.home.bean.DateMissionResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class DateMissionModel extends BaseModel<Integer, DateMissionResponse> {
    @Override
    public void doHttp(Integer time) {
        // A null time returns without a request.
        if (time != null) {
            request(ServerHelper.createService(HomeClient.class).getDateTask(time));
        }
    }
}
