/*
 * Sets the payment password by passing the caller's EditPayPwdParam straight to MoneyClient's
 * setPayPwd and that call to request, typed to a String result.
 */
package com.garledex.app.pay.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.http.param.EditPayPwdParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class SetPayPwdModel extends BaseModel<EditPayPwdParam, String> {
    @Override
    public void doHttp(EditPayPwdParam param) {
        request(ServerHelper.createService(MoneyClient.class).setPayPwd(param));
    }
}
