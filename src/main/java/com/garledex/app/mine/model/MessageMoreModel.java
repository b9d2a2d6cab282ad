/*
 * Sends the same page request as MessageModel; being a separate instance lets MessagePresenter
 * match its results by id and route them to receiveMoreMessageList.
 */
package com.garledex.app.mine.model;

import com.garledex.app.http.ServerHelper;
import com.garledex.app.http.client.UserCenterClient;
import com.garledex.app.mine.bean.MessageListParam;
import com.garledex.app.mine.bean.MessageListResponse;
import com.wz.viphrm.frame.base.model.BaseModel;

import java.util.List;

public class MessageMoreModel extends BaseModel<MessageListParam,List<MessageListResponse>> {
    @Override
    public void doHttp(MessageListParam param) {
        // A null param sends no request.
        if (param != null){
            request(ServerHelper.createService(UserCenterClient.class).getMessageList(param.pageIndex,param.pageSize));
        }
    }

}
