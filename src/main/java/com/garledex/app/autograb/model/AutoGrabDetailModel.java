/*
 * Loads the current auto-grab settings. doHttp ignores its api argument and passes
 * ProjectTaskClient.getAutoGrabDetail to BaseModel.request, whose result is typed as
 * OpenAutoGrabResponse.
 */
package com.garledex.app.autograb.model;

import com.garledex.app.autograb.bean.OpenAutoGrabResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.ProjectTaskClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class AutoGrabDetailModel extends BaseModel<String, OpenAutoGrabResponse> {
    @Override
    public void doHttp(String api) {
        request(ServerHelper
                .createService(ProjectTaskClient.class)
                .getAutoGrabDetail());
    }
}
