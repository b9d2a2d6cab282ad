/*
 * Fetches image info from the user-center service for the given ImgParam, typed as ImgResponse;
 * the param is forwarded without a null check.
 */
package com.garledex.app.user.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserCenterClient;
import com.garledex.app.mine.bean.ImgParam;
import com.garledex.app.mine.bean.ImgResponse;
import com.wz.viphrm.frame.base.model.BaseModel;

public class ImgInfoModel extends BaseModel<ImgParam, ImgResponse> {
    @Override
    public void doHttp(ImgParam param) {

        request(ServerHelper.createService(UserCenterClient.class).getImg(param));
    }
}
