/*
 * Sends an SmsCheckParam to SystemClient.smsCheck; UserCenterPresenter reacts to its success with
 * codePass.
 */
package com.garledex.app.mine.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.SystemClient;
import com.garledex.app.http.param.SmsCheckParam;
import com.wz.viphrm.frame.base.model.BaseModel;

public class CheckSmsModel extends BaseModel<SmsCheckParam,String> {
    @Override
    public void doHttp(SmsCheckParam param) {
        // A null param sends no request.
        if (param != null){
            request(ServerHelper.createService(SystemClient.class).smsCheck(param));
        }
    }

}
