/*
 * Unpacks a MissionCheckParam into the cid, positionId and isFaker arguments of checkOrderTask and
 * expects a MissionRequireResponse of per-requirement check flags.
 */
package com.garledex.app.home.model;

import com.garledex.app.home.bean.MissionCheckParam;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * 接活查询
 */
public class MissionRequireModel extends BaseModel<MissionCheckParam, MissionRequireResponse> {
    @Override
    public void doHttp(MissionCheckParam param) {
        // Null input returns early, so no fields are read from null.
        if (param != null) {
            request(ServerHelper.createService(HomeClient.class).checkOrderTask(param.cid, param.positionId, param.isFaker));
        }
    }
}
