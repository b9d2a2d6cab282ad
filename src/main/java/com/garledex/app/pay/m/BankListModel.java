/*
 * Loads the list of BanksResItem entries by handing MoneyClient's getBankList call, from a
 * ServerHelper-built service, to request; it takes no input.
 */
package com.garledex.app.pay.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.http.response.BanksResItem;
import com.wz.viphrm.frame.base.model.BaseModel;

import java.util.List;

public class BankListModel extends BaseModel<Void, List<BanksResItem>> {

    @Override
    public void doHttp(Void aVoid) {
        request(ServerHelper.createService(MoneyClient.class).getBankList());
    }

}
