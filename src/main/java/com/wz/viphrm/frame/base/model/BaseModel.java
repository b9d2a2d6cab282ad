/*
 * Wraps one Retrofit call for a model. request checks connectivity and, when online, stores and
 * enqueues the call with a JsonCallBack carrying this model's id and HttpCallBack; when offline it
 * reports an error at once. doCache reads stored JSON by tag, parses it as a BaseResponse of the
 * subclass's second type argument and passes it to onCache. If setCallBack has not been called,
 * both the offline path and doCache return without doing anything.
 */
package com.wz.viphrm.frame.base.model;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.wz.viphrm.frame.base.BaseApplication;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.network.webservice.callback.JsonCallBack;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.GsonTools;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.tools.UniqueIdFactory;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import retrofit2.Call;

/**
 * M层
 */

public abstract class BaseModel<E, T> implements IBaseModel<E, T> {

    public HttpCallBack<T> mCallBack;
    private Call<BaseResponse<T>> mCall = null;
    /**
     * Generated on the first getId call and then kept, so every response from this instance
     * carries the same requestSource.
     */
    private String mId = "";

    @Override
    public void setCallBack(HttpCallBack callBack) {
        mCallBack = callBack;
    }

    @Override
    public void request(Call<BaseResponse<T>> call) {
        //没网络，直接返回错误
        if (!NetStatusUtil.isNetworkAvailable(BaseApplication.mApplication)) {
            if (mCallBack == null) {
                return;
            }
            // On this path the call is never stored or enqueued, so a later cancleReq has nothing
            // to cancel.
            BaseResponse<T> errResponse = new BaseResponse<>();
            errResponse.requestSource = getId();
            errResponse.result = 800;
            errResponse.detail = "请查看您的网络是否正常";
            mCallBack.onErr(errResponse);
            return;
        }
        mCall = call;
        mCall.enqueue(new JsonCallBack<T>(getId(), mCallBack));
    }

    @Override
    public String getId() {
        if (TextUtils.isEmpty(mId)) {
            mId = UniqueIdFactory.getInstance().getUniqueId();
        }
        return mId;
    }

    @Override
    public void doCache(String tag) {
        if (mCallBack == null) {
            return;
        }
        try {
            //拿到接口tag就拿到缓存数据
            if (TextUtils.isEmpty(tag)) {
                return;
            }
            String cacheJson = DBCache.getInstance(BaseApplication.mApplication).getCache(tag);
            if (TextUtils.isEmpty(cacheJson)) {
                return;
            }
            // The payload is read as this model's own T, named where the subclass extends BaseModel.
            Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[1];
            // The cast above needs the concrete class to extend BaseModel directly with real type
            // arguments; otherwise the exception is swallowed below and onCache is not called.
            BaseResponse<T> request = GsonTools.getInstance().getJavaBean(cacheJson, TypeToken.getParameterized(BaseResponse.class, type).getType());
            if (request != null) {
                request.requestSource = getId();
                mCallBack.onCache(request);
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void cancleReq() {
        // Only a call that was enqueued and not yet canceled gets canceled.
        if (mCall != null && mCall.isExecuted() && !mCall.isCanceled()) {
            mCall.cancel();
        }
    }
}
