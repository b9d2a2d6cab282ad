/*
 * Abstract activity base giving no-op defaults for message-list, load-more, update-success and
 * failure callbacks, so a subclass overrides only the ones it handles.
 */
package com.garledex.app.mine.view;

import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.mine.bean.MessageListResponse;

import java.util.List;

public abstract class MessageView extends AppBaseActivity {
    public void onFail() {

    }

    public void receiveMessageList(List<MessageListResponse> messageListResponseList) {

    }

    public void updateSuccess() {
    }

    public void receiveMoreMessageList(List<MessageListResponse> messageListResponseList) {

    }
}
