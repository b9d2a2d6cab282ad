/*
 * Forwards a HomePageBannerBehaviorParam to HomeClient.statistic, typing the reply as a String.
 */
package com.garledex.app.home.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.HomeClient;
import com.garledex.app.http.param.HomePageBannerBehaviorParam;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * 首页 banner 点击行为统计
 */
public class HomePageBannerBehaviorModel extends BaseModel<HomePageBannerBehaviorParam, String> {
    @Override
    public void doHttp(HomePageBannerBehaviorParam param) {
        // A null param returns before the service is created, so nothing is sent.
        if (param != null) {
            request(ServerHelper.createService(HomeClient.class).statistic(param));
        }
    }
}
