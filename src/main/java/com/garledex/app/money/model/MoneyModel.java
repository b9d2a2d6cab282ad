/*
 * Sends MoneyClient's getMoneyTop request through BaseModel.request. The String argument is never
 * read, so any value, null included, gives the same call.
 */
package com.garledex.app.money.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.money.bean.HomeMoneyResponse;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * 收益model
 */

public class MoneyModel extends BaseModel<String,HomeMoneyResponse> {
    @Override
    public void doHttp(String string) {
        request(ServerHelper.createService(MoneyClient.class).getMoneyTop());
    }
}
