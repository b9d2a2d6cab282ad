/*
 * Sends the caller's ConsumptionParam unchanged to MoneyClient's consumption call through request;
 * the model builds no parameters itself, and the result is typed as Object.
 */
package com.garledex.app.pay.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.http.param.ConsumptionParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class ValidPayCodeModel extends BaseModel<ConsumptionParam, Object> {
    @Override
    public void doHttp(ConsumptionParam param) {
        request(ServerHelper.createService(MoneyClient.class).consumption(param));
    }
}
