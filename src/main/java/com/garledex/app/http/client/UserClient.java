/*
 * Declares the account endpoints: login, registration, forgotten and changed password, user info
 * and real-name authentication. Login and registration both return LoginRes, and forgetPassword
 * reuses RegisterParam as its body. Every method except getUserInfo is a POST with a JSON body.
 */
package com.garledex.app.http.client;

import com.garledex.app.http.param.AuthenticationParam;
import com.garledex.app.http.param.LoginParam;
import com.garledex.app.http.param.RegisterParam;
import com.garledex.app.http.param.UpdatePasswordParam;
import com.garledex.app.http.response.LoginRes;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.base.model.data.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Each method returns a Call that sends nothing until it is executed or enqueued.
 */
@SuppressWarnings(value = {"unchecked", "deprecation"})
public interface UserClient {
    /**
     * 登录
     *
     * @return
     */
    @POST("login")
    Call<BaseResponse<LoginRes>> login(@Body LoginParam loginParam);

    /**
     * 注册
     *
     * @return
     */
    @POST("register")
    Call<BaseResponse<LoginRes>> register(@Body RegisterParam registerParam);

    /**
     * 忘记密码
     *
     * @return
     */
    @POST("password/forget")
    Call<BaseResponse<String>> forgetPassword(@Body RegisterParam registerParam);

    /**
     * 更新密码
     *
     * @return
     */
    @POST("password/update")
    Call<BaseResponse<String>> updatePassword(@Body UpdatePasswordParam registerParam);

    /**
     * 获取用户信息
     *
     * @return
     */
    @GET("personal/user/info")
    Call<BaseResponse<UserInfo>> getUserInfo();

    /**
     * 实名认证
     *
     * @return
     */
    @POST("api/auth/realname")
    Call<BaseResponse<String>> authentication(@Body AuthenticationParam authenticationParam);
}
