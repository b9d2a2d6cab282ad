/*
 * Requests getPersonalBillIncomes for a Long cid and types the result as MoneyDetailList.
 */
package com.garledex.app.home.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.money.bean.MoneyDetailList;
import com.wz.viphrm.frame.base.model.BaseModel;

public class MoneyDetailModel extends BaseModel<Long, MoneyDetailList> {
    @Override
    public void doHttp(Long cid) {
        // A null cid returns without a request.
        if (cid != null) {
            request(ServerHelper.createService(HomeClient.class).getPersonalBillIncomes(cid));
        }
    }
}
