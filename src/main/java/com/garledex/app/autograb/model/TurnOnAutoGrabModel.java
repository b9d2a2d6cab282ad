/*
 * Turns auto-grab on. doHttp ignores its api argument and passes ProjectTaskClient.turnOnAutoGrab
 * to BaseModel.request, whose result is a TurnOnResponse whose status drives the fragment's next
 * step.
 */
package com.garledex.app.autograb.model;

import com.garledex.app.autograb.bean.TurnOnResponse;
import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.ProjectTaskClient;
import com.wz.viphrm.frame.base.model.BaseModel;

public class TurnOnAutoGrabModel  extends BaseModel<String, TurnOnResponse> {
    @Override
    public void doHttp(String api) {
        request(ServerHelper.createService(ProjectTaskClient.class)
        .turnOnAutoGrab());
    }

}
