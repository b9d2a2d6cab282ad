/*
 * Declares the Retrofit endpoints behind the home, mission, company, wallet-check and tracking
 * features. Each method only describes a request: Retrofit turns @Query arguments into URL
 * parameters, puts @Path values into the path and serializes @Body objects. The returned Call does
 * nothing until it is executed or enqueued. Every reply is wrapped in BaseResponse, with the
 * payload type given per method.
 */
package com.garledex.app.http.client;

import com.garledex.app.home.bean.CancelMissionResponse;
import com.garledex.app.home.bean.CheckMoenyResponse;
import com.garledex.app.home.bean.DateMissionResponse;
import com.garledex.app.home.bean.FollowParam;
import com.garledex.app.home.bean.HomeResponse;
import com.garledex.app.home.bean.MissionDetailResponse;
import com.garledex.app.home.bean.MissionRequireResponse;
import com.garledex.app.home.bean.MyMissionResponse;
import com.garledex.app.home.bean.ReleMissionResponse;
import com.garledex.app.http.param.BalancePayParam;
import com.garledex.app.http.param.HomePageBannerBehaviorParam;
import com.garledex.app.mission.bean.AwaitUrl;
import com.garledex.app.mission.bean.CancelParam;
import com.garledex.app.mission.bean.CompanyRes;
import com.garledex.app.mission.bean.CompanyResponse;
import com.garledex.app.mission.bean.FollowResponse;
import com.garledex.app.mission.bean.ProcessMissionRes;
import com.garledex.app.mission.bean.RewardResponse;
import com.garledex.app.mission.bean.WithDrawCheck;
import com.garledex.app.money.bean.MoneyDetailList;
import com.wz.viphrm.frame.base.model.data.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface HomeClient {

    /**
     * Fetches the home page payload; it takes no parameters.
     */
    @GET("home/index")
    Call<BaseResponse<HomeResponse>> getHomeData();


    /**
     * Uses the same path as getMyTask but sends no paging or filter parameters and parses the
     * reply as HomeResponse, so the server's defaults decide what comes back.
     */
    @GET("projectTask/getMyTask")
    Call<BaseResponse<HomeResponse>> getHomeMissionData();

    /**
     * Pages through the tasks linked to one income bill; pageIndex and pageSize go straight into
     * the query string.
     */
    @GET("personal/funds/incomes/queryRelationTaskDetailByBill")
    Call<BaseResponse<ReleMissionResponse>> queryRelationTaskDetailByBill(@Query("billId") long billId,
                                                                          @Query("pageIndex") int pageIndex,
                                                                          @Query("pageSize") int pageSize);


    /**
     * Fetches per-type task counts; the type code is passed through unchanged.
     */
    @GET("personal/funds/taskCount")
    Call<BaseResponse<DateMissionResponse>> getDateTask(@Query("type") int type);

    /**
     * The bill id is put into the path. MoneyClient.getDetailList calls the same path but parses
     * the payload as a list of MoneyRecordListResponse.
     */
    @GET("personal/funds/incomes/details/{billID}")
    Call<BaseResponse<MoneyDetailList>> getPersonalBillIncomes(@Path("billID") long billID);

    /**
     * The Java argument cid is sent as taskID and type as isFaker; the server sees the query
     * names, not the parameter names.
     */
    @GET("projectTask/doProjectTask")
    Call<BaseResponse<ProcessMissionRes>> processMission(@Query("taskID") long cid, @Query("isFaker") int type);

    /**
     * Needs both the task id and the id of the task log entry.
     */
    @GET("projectTask/getTaskDetail")
    Call<BaseResponse<MissionDetailResponse>> getMissionDetail(@Query("taskID") long taskID, @Query("taskLogId") long taskLogid);

    /**
     * Cancellation details travel in the JSON body, not in the URL.
     */
    @POST("projectTask/cancelTask")
    Call<BaseResponse<CancelMissionResponse>> cancelTask(@Body CancelParam cancelParam);

    /**
     * All six arguments are primitives and so are always sent; callers must give a value for every
     * filter.
     */
    @GET("projectTask/getMyTask")
    Call<BaseResponse<MyMissionResponse>> getMyTask(@Query("pageIndex") int pageIndex,
                                                    @Query("pageSize") int pageSize,
                                                    @Query("cid") long cid,
                                                    @Query("status") int status,
                                                    @Query("source") int source,
                                                    @Query("totalType") int totalType);

    /**
     * Both filters are strings sent as given; Retrofit leaves a null String argument out of the
     * query.
     */
    @GET("api/personal/rewards")
    Call<BaseResponse<RewardResponse>> getRewards(@Query("yearMonth") String yearMonth,
                                                  @Query("status") String status);

    @GET("home/companyList")
    Call<BaseResponse<CompanyRes>> getLaborFollowCompany();

    @POST("home/company/follow")
    Call<BaseResponse<FollowResponse>> followCompany(@Body FollowParam followParam);

    @GET("econtract/contractSign/getUserAwaitSignUrl")
    Call<BaseResponse<AwaitUrl>> getUserAwaitSignUrl();

    /**
     * The argument companyId is sent under the query name cid.
     */
    @GET("home/getCompanyDetailInfo")
    Call<BaseResponse<CompanyResponse>> getCompanyDetailInfo(@Query("cid") long companyId);

    /**
     * 获取未读消息数量
     *
     * @return
     */
    @GET("system/messages/unread")
    Call<BaseResponse<Integer>> getUnreadMessageCount();

    /**
     * Sends its type code as a query value and parses the reply as CheckMoenyResponse.
     */
    @GET("api/getCiOrderCount")
    Call<BaseResponse<CheckMoenyResponse>> checkMoney(@Query("type") int type);


    /**
     * 订单条件拦截
     *
     * @return
     */
    @GET("projectTask/checkOrderTask")
    Call<BaseResponse<MissionRequireResponse>> checkOrderTask(@Query("cid") long cid,
                                                              @Query("positionId") long positionId,
                                                              @Query("isFaker") int isFaker);

    /**
     * 创建合同
     *
     * @return
     */
    @GET("projectTask/createContract")
    Call<BaseResponse<String>> createContract(@Query("positionId") long positionId,
                                              @Query("cid") long cid);

    /**
     * 余额支付
     */
    @POST("api/balance/pay")
    Call<BaseResponse<String>> balancePay(@Body BalancePayParam balancePayParam);

    /**
     * 确认完成任务
     */
    @PUT("projectTask/tasks/{taskId}")
    Call<BaseResponse<String>> confirmFinishTask(@Path("taskId") long taskId);

    /**
     * 提现检查
     */
    @GET("api/balances/withdraw/pre")
    Call<BaseResponse<WithDrawCheck>> getWithDraw();

    /**
     * 页面行为埋点
     *
     * @param homePagePlaceBehaviorParam
     * @return
     */
    @POST("api/users/behavior/statistic")
    Call<BaseResponse<String>> statistic(@Body HomePageBannerBehaviorParam homePagePlaceBehaviorParam);

}
