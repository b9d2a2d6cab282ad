/*
 * Requests the default card as one BanksResItem by passing MoneyClient's getDefaultCard call from
 * ServerHelper to request; it takes no input.
 */
package com.garledex.app.pay.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.http.response.BanksResItem;
import com.wz.viphrm.frame.base.model.BaseModel;

public class DefaultBankModel extends BaseModel<Void, BanksResItem> {
    @Override
    public void doHttp(Void aVoid) {
        request(ServerHelper.createService(MoneyClient.class).getDefaultCard());
    }
}
