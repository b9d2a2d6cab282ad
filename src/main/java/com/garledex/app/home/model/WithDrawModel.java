/*
 * Requests getWithDraw with no arguments and types the result as WithDrawCheck; the String passed
 * to doHttp is not part of the request.
 */
package com.garledex.app.home.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.mission.bean.WithDrawCheck;
import com.wz.viphrm.frame.base.model.BaseModel;

public class WithDrawModel extends BaseModel<String, WithDrawCheck> {
    @Override
    public void doHttp(String params) {
        request(ServerHelper.createService(HomeClient.class).getWithDraw());
    }
}
