/*
 * Requests the user privacy version from the user-center service with no parameter, the result
 * typed as a SplashResponse.
 */
package com.garledex.app.user.m;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserCenterClient;
import com.garledex.app.http.response.SplashResponse;
import com.wz.viphrm.frame.base.model.BaseModel;

public class GetUserPrivacyVersionModel extends BaseModel<Void, SplashResponse> {
    @Override
    public void doHttp(Void param) {
        request(ServerHelper.createService(UserCenterClient.class).getUserPrivacyVersion());
    }
}
