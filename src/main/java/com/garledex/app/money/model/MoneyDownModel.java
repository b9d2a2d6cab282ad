/*
 * Sends MoneyClient's getMoneyDown request with the given MoneyParam through BaseModel.request,
 * which handles the call and yields a MoneyListResponse.
 */
package com.garledex.app.money.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.money.bean.MoneyListResponse;
import com.garledex.app.money.bean.MoneyParam;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * 收益 下拉刷新 model
 */

public class MoneyDownModel extends BaseModel<MoneyParam ,MoneyListResponse> {
    @Override
    public void doHttp(MoneyParam moneyParam) {
        request(ServerHelper.createService(MoneyClient.class).getMoneyDown(moneyParam));
    }
}
