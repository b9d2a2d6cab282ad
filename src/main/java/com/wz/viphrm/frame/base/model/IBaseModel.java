/*
 * Contract for a model: doHttp takes the request type T, while request, doCache and cancleReq
 * manage calls returning E data.
 */
package com.wz.viphrm.frame.base.model;

import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;

import retrofit2.Call;

/**
 * M层
 */

public interface IBaseModel<T, E> {

    void setCallBack(HttpCallBack callBack);

    void doHttp(T reqMap);

    String getId();

    void request(Call<BaseResponse<E>> call);

    void doCache(String url);

    void cancleReq();
}
