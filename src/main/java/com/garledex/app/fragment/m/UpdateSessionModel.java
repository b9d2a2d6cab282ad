/*
 * Requests the server's session-update call with no input; the String result goes to the
 * registered callback, and MainPresenter hands it to the view as the new session.
 */
package com.garledex.app.fragment.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.SystemClient;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * description:刷新
 */

public class UpdateSessionModel extends BaseModel<Void,String> {
    @Override
    public void doHttp(Void data) {
        request(ServerHelper.createService(SystemClient.class).sessionUpdate());
    }
}
