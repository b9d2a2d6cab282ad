/*
 * Fetches an ALiyunKey via SystemClient.getkey(); the String param is never read and the result
 * reaches this model's callback.
 */
package com.garledex.app.mine.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.SystemClient;
import com.garledex.app.http.param.ALiyunKey;
import com.wz.viphrm.frame.base.model.BaseModel;

public class AliModel extends BaseModel<String,ALiyunKey> {
    @Override
    public void doHttp(String param) {
        request(ServerHelper.createService(SystemClient.class).getkey());
    }

}
