/*
 * Drives the message screen: it loads a first page, loads further pages and updates one message's
 * state, each through its own model. All three models share one HttpCallBack, which hides the
 * loading indicator and routes a success to the view method of the model whose getId() equals
 * response.requestSource. Failures, cancellations and re-login requests are handled the same way
 * for every model.
 */
package com.garledex.app.mine.prestener;

import com.garledex.app.mine.bean.MessageListParam;
import com.garledex.app.mine.bean.MessageListResponse;
import com.garledex.app.mine.model.MessageModel;
import com.garledex.app.mine.model.MessageMoreModel;
import com.garledex.app.mine.model.UpdateMessageModel;
import com.garledex.app.mine.view.MessageView;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.base.presenter.BasePresenter;
import com.wz.viphrm.frame.tools.ToastTools;

import java.util.List;

public class MessagePresenter extends BasePresenter<MessageView> {
    private MessageModel messageModel;
    private MessageMoreModel messageMoreModel;
    private UpdateMessageModel updateMessageModel;

    public MessagePresenter(MessageView userCenterView) {
        super(userCenterView);
        messageModel = new MessageModel();
        messageMoreModel = new MessageMoreModel();
        updateMessageModel = new UpdateMessageModel();
        // mHttpCallBack is a field initializer, so it has already run before this constructor body
        // and the callback registered here is non-null.
        messageModel.setCallBack(mHttpCallBack);
        messageMoreModel.setCallBack(mHttpCallBack);
        updateMessageModel.setCallBack(mHttpCallBack);

    }

    private HttpCallBack mHttpCallBack = new HttpCallBack() {
        @Override
        public void onSuccess(BaseResponse response) {
            mView.dismissLoading();
            if (response == null) return;
            // Each branch returns, so one response reaches at most one view method; a null list is
            // skipped, but an empty one is passed on.
            if (response.requestSource.equals(messageModel.getId())) {
                List<MessageListResponse> data = (List<MessageListResponse>) response.data;
                if (data != null) {
                    mView.receiveMessageList(data);
                }
                return;
            }
            if (response.requestSource.equals(messageMoreModel.getId())){
                List<MessageListResponse> data = (List<MessageListResponse>) response.data;
                if (data != null) {
                    mView.receiveMoreMessageList(data);
                }
                return;
            }
            // The update's response data is not read.
            if (response.requestSource.equals(updateMessageModel.getId())){
                mView.updateSuccess();
            }
        }

        @Override
        public void onErr(BaseResponse response) {
            // onFail is the same for every model, so the view cannot tell which request failed.
            mView.dismissLoading();
            mView.onFail();
            ToastTools.showShortCenter(response.detail);
        }

        @Override
        public void onCancle() {
            mView.dismissLoading();
        }

        @Override
        public void loginAgain(String response) {
            mView.dismissLoading();
            mView.onLogout(response);
        }

        @Override
        public void onCache(BaseResponse response) {
            mView.dismissLoading();
        }
    };


    /**
     * Only this method shows the loading indicator, and only when isLoading is true; every
     * callback path dismisses it.
     */
    public void getMessageList(MessageListParam param, boolean isLoading) {
        if (isLoading) {
            mView.showLoading("加载中...");
        }
        messageModel.doHttp(param);
    }

    /**
     * The long is boxed to Long, so the model's null check never skips this request.
     */
    public void updateMessage(long id){
        updateMessageModel.doHttp(id);
    }

    public void getMoreMessageList(MessageListParam param){
        messageMoreModel.doHttp(param);
    }

    public void cancelHttp() {
        messageModel.cancleReq();
        messageMoreModel.cancleReq();
        updateMessageModel.cancleReq();
    }
}
