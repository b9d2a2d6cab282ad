/*
 * Declares user-centre Retrofit endpoints: the insurance list, the start image, profile update,
 * messages, order conditions, and the user agreement version and consent. The two agreement paths
 * begin with a slash, so Retrofit resolves them from the host root instead of appending them to
 * any path in the base URL. getMessageList takes its page size as a String, unlike the int used by
 * the paged insurance query.
 */
package com.garledex.app.http.client;

import com.garledex.app.home.bean.MissionListRequireResponse;
import com.garledex.app.http.response.SplashResponse;
import com.garledex.app.mine.bean.ImgParam;
import com.garledex.app.mine.bean.ImgResponse;
import com.garledex.app.mine.bean.MessageListResponse;
import com.garledex.app.mine.bean.MyInsuraceResponse;
import com.garledex.app.mine.bean.UpdateParam;
import com.wz.viphrm.frame.base.model.data.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

@SuppressWarnings(value = {"unchecked", "deprecation"})
public interface UserCenterClient {
    // The insurance list is paged by the index and size query values, both always sent.
    @GET("api/insurances")
    Call<BaseResponse<MyInsuraceResponse>> getInsuranceList(@Query("pageIndex") int pageIndex,
                                                            @Query("pageSize") int pageSize);


    /**
     * 获取启动页图片
     *
     *
     * @return
     */
    @POST("system/start/img")
    Call<BaseResponse<ImgResponse>> getImg(@Body ImgParam imgParam);


    /**
     * 更新用户信息
     *
     */
    @POST("users")
    Call<BaseResponse<String>> updateUser(@Body UpdateParam param);


    /**
     *  查询消息列表
     *
     */
    @GET("system/messages")
    Call<BaseResponse<List<MessageListResponse>>> getMessageList(@Query("pageIndex") int pageIndex,
                                                                 @Query("pageSize") String pageSize );


    /**
     *  更新消息状态
     *
     */
    @POST("system/messages/{messageId}")
    Call<BaseResponse<String>> updateMessageList(@Path("messageId") long messageId);

    /**
     *  获取任务条件列表
     *
     */
    @GET("projectTask/getOrderCondition")
    Call<BaseResponse<List<MissionListRequireResponse>>> getOrderCondition( );

    /**
     * 获取用户协议版本
     * @return
     */
    @GET("/api/user/agreement/version")
    Call<BaseResponse<SplashResponse>> getUserPrivacyVersion();

    /**
     * 用户同意
     * @return
     */
    @POST("/api/user/agreement/agree")
    Call<BaseResponse<String>> userAgree();
}
