/*
 * Checks a payment password with the server: doHttp wraps the given string in a PayPasswordParam
 * and hands MoneyClient's verifyPayPwd call to request, with an Object result.
 */
package com.garledex.app.pay.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.http.param.PayPasswordParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class CheckOldPayPwdModel extends BaseModel<String, Object> {
    @Override
    public void doHttp(String password) {
        PayPasswordParam param = new PayPasswordParam();
        param.password = password;
        request(ServerHelper.createService(MoneyClient.class).verifyPayPwd(param));
    }
}
