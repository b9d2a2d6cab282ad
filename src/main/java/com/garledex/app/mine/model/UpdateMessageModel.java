/*
 * Sends a message id to UserCenterClient.updateMessageList; a null id sends no request, but
 * MessagePresenter always passes a boxed long.
 */
package com.garledex.app.mine.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserCenterClient;
import com.wz.viphrm.frame.base.model.BaseModel;

/**
 * 修改消息状态
 */
public class UpdateMessageModel extends BaseModel<Long,String> {
    @Override
    public void doHttp(Long param) {
        if (param != null){
            request(ServerHelper.createService(UserCenterClient.class).updateMessageList(param));
        }
    }

}
