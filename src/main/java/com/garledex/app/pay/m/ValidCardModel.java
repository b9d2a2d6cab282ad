/*
 * Validates a card by passing the caller's ValidCardParam to MoneyClient's validCard and handing
 * that call to request, typed to a String result.
 */
package com.garledex.app.pay.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.http.param.ValidCardParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class ValidCardModel extends BaseModel<ValidCardParam, String> {
    @Override
    public void doHttp(ValidCardParam param) {
        request(ServerHelper.createService(MoneyClient.class).validCard(param));
    }
}
