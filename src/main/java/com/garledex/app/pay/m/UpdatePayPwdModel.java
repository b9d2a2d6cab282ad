/*
 * Sends a new payment password: doHttp wraps the string in a PayPasswordParam, the same shape
 * CheckOldPayPwdModel uses, and hands MoneyClient's updatePayPwd call to request.
 */
package com.garledex.app.pay.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.MoneyClient;
import com.garledex.app.http.param.PayPasswordParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class UpdatePayPwdModel extends BaseModel<String, Object> {
    @Override
    public void doHttp(String password) {
        PayPasswordParam param = new PayPasswordParam();
        param.password = password;
        request(ServerHelper.createService(MoneyClient.class).updatePayPwd(param));
    }
}
