/*
 * Requests getUserAwaitSignUrl with no arguments and types the result as AwaitUrl; the String
 * passed to doHttp does not shape the call.
 */
package com.garledex.app.home.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.mission.bean.AwaitUrl;
import com.wz.viphrm.frame.base.model.BaseModel;

public class GeturlModel extends BaseModel<String, AwaitUrl> {

    @Override
    public void doHttp(String params) {
        request(ServerHelper.createService(HomeClient.class).getUserAwaitSignUrl());
    }
}
