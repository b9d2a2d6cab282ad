/*
 * Looks up company detail by a Long id through getCompanyDetailInfo, with the result typed as
 * CompanyResponse.
 */
package com.garledex.app.home.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.mission.bean.CompanyResponse;
import com.wz.viphrm.frame.base.model.BaseModel;

public class CompanyModel extends BaseModel<Long, CompanyResponse> {
    @Override
    public void doHttp(Long id) {
        // A null id returns without issuing any request.
        if (id != null) {
            request(ServerHelper.createService(HomeClient.class).getCompanyDetailInfo(id));
        }
    }
}
