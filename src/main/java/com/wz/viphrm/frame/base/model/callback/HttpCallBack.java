/*
 * Receives a model's typed outcomes: success, error and cached responses, plus cancellation and a
 * re-login request by tag.
 */
package com.wz.viphrm.frame.base.model.callback;

import com.wz.viphrm.frame.base.model.data.BaseResponse;

/**
 * Model层向Pregesnter返回回调接口
 */

public interface HttpCallBack<T> {
    void onSuccess(BaseResponse<T> response);

    void onErr(BaseResponse<T> errResponse);

    void onCache(BaseResponse<T> cacheResponse);

    void onCancle();

    void loginAgain(String tag);
}
