/*
 * Calls createContract with the positionId and cid from a CreateParam, typing the result as a
 * String.
 */
package com.garledex.app.home.model;

import com.garledex.app.home.bean.CreateParam;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class ContractModel extends BaseModel<CreateParam, String> {
    @Override
    public void doHttp(CreateParam params) {
        // Null params are skipped because both fields are read directly.
        if (params != null) {
            request(ServerHelper.createService(HomeClient.class).createContract(params.positionId, params.cid));
        }
    }
}
