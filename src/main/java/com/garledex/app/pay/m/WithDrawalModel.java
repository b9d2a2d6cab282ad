/*
 * Requests a withdrawal by passing the caller's WithDrawalParam to MoneyClient's withDraw and
 * running that call through request with an Object result.
 */
package com.garledex.app.pay.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.http.param.WithDrawalParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class WithDrawalModel extends BaseModel<WithDrawalParam, Object> {
    @Override
    public void doHttp(WithDrawalParam param) {
        request(ServerHelper.createService(MoneyClient.class).withDraw(param));
    }
}
