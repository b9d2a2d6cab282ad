/*
 * Requests the server's check-update call with no input, typed to yield a CheckUpdateBean to the
 * callback registered on this model.
 */
package com.garledex.app.fragment.m;

import com.garledex.app.fragment.dialog.CheckUpdateBean;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.SystemClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class UpdateModel extends BaseModel<Void,CheckUpdateBean> {
    @Override
    public void doHttp(Void data) {
        request(ServerHelper.createService(SystemClient.class).checkUpdate());
    }
}
