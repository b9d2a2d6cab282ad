/*
 * Fetches the account as an AccountRes: doHttp ignores its Void argument and passes MoneyClient's
 * getAccount call, built by ServerHelper, to BaseModel's request.
 */
package com.garledex.app.pay.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.http.response.AccountRes;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * <b>com.garledex.app.pay.m.AccountModel</b>
 */

public class AccountModel extends BaseModel<Void, AccountRes> {

    @Override
    public void doHttp(Void aVoid) {
        request(ServerHelper.createService(MoneyClient.class).getAccount());
    }

}
