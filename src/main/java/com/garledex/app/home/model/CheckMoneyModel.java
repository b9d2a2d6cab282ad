/*
 * Turns an Integer into a checkMoney call on HomeClient and passes it to request, with
 * CheckMoenyResponse as the result type.
 */
package com.garledex.app.home.model;

import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class CheckMoneyModel extends BaseModel<Integer, CheckMoenyResponse> {
    @Override
    public void doHttp(Integer param) {
        // Null input returns without a request.
        if (param != null) {
            request(ServerHelper.createService(HomeClient.class).checkMoney(param));
        }
    }
}
