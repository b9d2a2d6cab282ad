/*
 * Declares four argument-free GET endpoints: they switch automatic order grabbing on and off,
 * fetch its description and fetch its current detail.
 */
package com.garledex.app.http.client;

import com.garledex.app.autograb.bean.OpenAutoGrabResponse;
import com.garledex.app.autograb.bean.TurnOnResponse;
import com.wz.viphrm.frame.base.model.data.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;

/**
 * Describe: 自动抢单相关api放到这里
 */


@SuppressWarnings(value = {"unchecked", "deprecation"})
public interface ProjectTaskClient {
    // Switching on returns a TurnOnResponse payload, while switching off returns an untyped
    // Object.
    @GET("projectTask/auto/open")
    Call<BaseResponse<TurnOnResponse>> turnOnAutoGrab();

    @GET("projectTask/auto/off")
    Call<BaseResponse<Object>> turnOffAutoGrab();

    // The description arrives as a list of strings.
    @GET("projectTask/auto/description")
    Call<BaseResponse<List<String>>> getAutoGrabDesc();

    @GET("projectTask/auto/detail")
    Call<BaseResponse<OpenAutoGrabResponse>> getAutoGrabDetail();
}
