/*
 * Sends a BalancePayParam to balancePay and types the reply as a String.
 */
package com.garledex.app.home.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.http.param.BalancePayParam;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * 支付接口
 */
public class PayMoneyModel extends BaseModel<BalancePayParam, String> {
    @Override
    public void doHttp(BalancePayParam param) {
        // A null param returns early, so no payment request is issued.
        if (param != null) {
            request(ServerHelper.createService(HomeClient.class).balancePay(param));
        }
    }
}
