/*
 * Requests getRewards with the yearMonth and status fields of RewardParams, with the result typed
 * as RewardResponse.
 */
package com.garledex.app.home.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.mission.bean.RewardParams;
import com.garledex.app.mission.bean.RewardResponse;
import com.wz.viphrm.frame.base.model.BaseModel;

public class RewardModel extends BaseModel<RewardParams, RewardResponse> {
    @Override
    public void doHttp(RewardParams params) {
        // params must be non-null: its fields are read directly, and a null would throw
        // NullPointerException.
        request(ServerHelper.createService(HomeClient.class).getRewards(params.yearMonth, params.status));
    }
}
