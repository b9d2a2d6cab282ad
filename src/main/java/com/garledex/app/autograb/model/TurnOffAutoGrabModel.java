/*
 * Turns auto-grab off. doHttp ignores its api argument and passes
 * ProjectTaskClient.turnOffAutoGrab to BaseModel.request, whose result is typed only as Object.
 */
package com.garledex.app.autograb.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.ProjectTaskClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class TurnOffAutoGrabModel extends BaseModel<String, Object> {

    @Override
    public void doHttp(String api) {
        request(ServerHelper.createService(ProjectTaskClient.class)
                .turnOffAutoGrab());
    }
}
