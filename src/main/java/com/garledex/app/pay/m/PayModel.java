/*
 * Submits a payment: the caller's PayParam goes unchanged into MoneyClient's toPay call, which
 * request runs with a PayRes result type.
 */
package com.garledex.app.pay.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.http.param.PayParam;
import com.garledex.app.http.response.PayRes;
import com.wz.viphrm.frame.base.model.BaseModel;

public class PayModel extends BaseModel<PayParam, PayRes> {
    @Override
    public void doHttp(PayParam payParam) {
        request(ServerHelper.createService(MoneyClient.class).toPay(payParam));
    }
}
