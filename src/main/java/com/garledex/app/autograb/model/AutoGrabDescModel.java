/*
 * Fetches the auto-grab description lines. doHttp ignores its api argument and passes
 * ProjectTaskClient.getAutoGrabDesc to BaseModel.request, whose result is typed as a List<String>.
 */
package com.garledex.app.autograb.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.ProjectTaskClient;
import com.wz.viphrm.frame.base.model.BaseModel;

import java.util.List;

public class AutoGrabDescModel extends BaseModel<String, List<String>> {
    @Override
    public void doHttp(String api) {
        request(ServerHelper
                .createService(ProjectTaskClient.class)
                .getAutoGrabDesc());
    }
}
