/*
 * Declares system-level Retrofit endpoints: SMS code sending and checking, phone change, update
 * check, device registration, logout, cloud storage key retrieval and session refresh. GET calls
 * carry their inputs as query values and POST calls send a parameter object as the JSON body.
 */
package com.garledex.app.http.client;

import com.garledex.app.fragment.dialog.CheckUpdateBean;
import com.garledex.app.http.param.ALiyunKey;
import com.garledex.app.http.param.ChangePhoneParam;
import com.garledex.app.http.param.RegisterDiviceParam;
import com.garledex.app.http.param.SmsCheckParam;
import com.wz.viphrm.frame.base.model.data.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The suppressed unchecked and deprecation warnings apply to the whole interface.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public interface SystemClient {


    /**
     * 发送短信验证码
     *
     * @param mobile
     * @return
     */
    @GET("system/sms")
    Call<BaseResponse<String>> getSmsCode(
            @Query("mobile") String mobile
            , @Query("type") int type);

    /**
     * 短信验证码检查，验证通过信息放回一个token值掉接口的时候会用到
     *
     *
     * @return
     */
    @POST("system/smsCheck")
    Call<BaseResponse<String>> smsCheck(@Body SmsCheckParam registerParam);

    /**
     * 更改手机号
     *
     */
    @POST("system/phone")
    Call<BaseResponse<String>> changePhone(@Body ChangePhoneParam registerParam);

    /**
     * 检测更新
     *
     */
    @GET("system/android/update")
    Call<BaseResponse<CheckUpdateBean>> checkUpdate();

    // Typed BaseResponse<Void>, so a successful reply carries no data payload and only the
    // wrapper's status fields hold anything.
    @POST("system/devices/register")
    Call<BaseResponse<Void>> registerDivice(@Body RegisterDiviceParam deviceParam);
    /**
     * 退出登录
     *
     * @return
     */
    @GET("logout")
    Call<BaseResponse<Object>> getlogout();

    /**
     * 获取阿里云key
     *
     *
     * @return
     */
    @GET("system/aliyun/sts")
    Call<BaseResponse<ALiyunKey>> getkey();

    /**
     * session刷新
     *
     * @return
     */
    @GET("account/session")
    Call<BaseResponse<String>> sessionUpdate();
}
