/*
 * Sends a ChangePhoneParam to SystemClient.changePhone, and the String result reaches this model's
 * callback.
 */
package com.garledex.app.mine.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.SystemClient;
import com.garledex.app.http.param.ChangePhoneParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class ChangePhoneModel extends BaseModel<ChangePhoneParam,String> {
    @Override
    public void doHttp(ChangePhoneParam param) {
        // A null param sends no request.
        if (param != null){
            request(ServerHelper.createService(SystemClient.class).changePhone(param));

        }
    }

}
