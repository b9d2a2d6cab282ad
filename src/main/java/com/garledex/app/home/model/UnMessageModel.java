/*
 * Requests getUnreadMessageCount with no arguments and types the result as an Integer count; the
 * String passed to doHttp does not affect the call.
 */
package com.garledex.app.home.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class UnMessageModel extends BaseModel<String, Integer> {
    @Override
    public void doHttp(String s) {
        request(ServerHelper.createService(HomeClient.class).getUnreadMessageCount());
    }
}
