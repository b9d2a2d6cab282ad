/*
 * Passes the MoneyParam unchanged into the same getMoneyDown request that MoneyDownModel makes,
 * and hands the call to BaseModel.request for a MoneyListResponse.
 */
package com.garledex.app.money.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.money.bean.MoneyListResponse;
import com.garledex.app.money.bean.MoneyParam;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * 收益页 更多下拉刷新
 */
public class MoneyMoreDownModel extends BaseModel<MoneyParam,MoneyListResponse> {
    @Override
    public void doHttp(MoneyParam moneyParam) {
        request(ServerHelper.createService(MoneyClient.class).getMoneyDown(moneyParam));
    }
}
