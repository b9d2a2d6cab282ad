/*
 * Declares the Retrofit endpoints for incomes, bank cards, withdrawal, payment and the pay
 * password. Reads are GETs with no arguments or with a path id; writes send a parameter object as
 * the JSON body. The password verify and update endpoints fix the query parameter c inside the
 * path string, so that value goes out on every call. The two share a path and differ by method:
 * POST to verify, PUT to update. Replies with no useful payload are typed BaseResponse<Object> or
 * BaseResponse<String>.
 */
package com.garledex.app.http.client;

import com.garledex.app.http.param.ConsumptionParam;
import com.garledex.app.http.param.EditPayPwdParam;
import com.garledex.app.http.param.PayParam;
import com.garledex.app.http.param.PayPasswordParam;
import com.garledex.app.http.param.ValidCardParam;
import com.garledex.app.http.param.WithDrawalParam;
import com.garledex.app.http.response.AccountRes;
import com.garledex.app.http.response.BanksResItem;
import com.garledex.app.http.response.PayRes;
import com.garledex.app.money.bean.HomeMoneyResponse;
import com.garledex.app.money.bean.MoneyListResponse;
import com.garledex.app.money.bean.MoneyParam;
import com.garledex.app.money.bean.MoneyRecordListResponse;
import com.wz.viphrm.frame.base.model.data.BaseResponse;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface MoneyClient {

    /**
     * Loads the income summary as HomeMoneyResponse, with no arguments.
     */
    @GET("personal/funds/incomes")
    Call<BaseResponse<HomeMoneyResponse>> getMoneyTop();

    /**
     * Filters and paging travel in a MoneyParam body, so this is a POST rather than a GET with
     * query parameters.
     */
    @POST("personal/funds/incomes/list")
    Call<BaseResponse<MoneyListResponse>> getMoneyDown(@Body MoneyParam moneyParam);

    /**
     * 获取收益详情列表
     *
     * @param salaryId 流水id
     * @return
     */
    @GET("personal/funds/incomes/details/{salaryId}")
    Call<BaseResponse<List<MoneyRecordListResponse>>> getDetailList(@Path("salaryId") long salaryId);

    /**
     * 消费
     *
     * @return
     */
    @POST("api/pay/consumption")
    Call<BaseResponse<Object>> consumption(@Body ConsumptionParam consumptionParam);


    /**
     * 获取用户所有银行卡
     *
     *
     * @return
     */
    @GET("bankCard/list")
    Call<BaseResponse<List<BanksResItem>>> getBankList();

    /**
     * 获取工资卡账户信息
     *
     *
     * @return
     */
    @GET("bankCard/salaryCard")
    Call<BaseResponse<AccountRes>> getAccount();

    /**
     * 获取用户默认银行卡
     *
     * @return
     */
    @GET("api/banks/default")
    Call<BaseResponse<BanksResItem>> getDefaultCard();


    /**
     * 提现
     *
     */
    @POST("moneyBag/cqfmbWithDrawals")
    Call<BaseResponse<Object>> withDraw(@Body WithDrawalParam withDrawalParam);


    /**
     * 支付
     *
     */
    @POST("api/pay")
    Call<BaseResponse<PayRes>> toPay(@Body PayParam payParam);

    /**
     * 校验支付密码
     *
     */
    @POST("api/pay/password?c=verify")
    Call<BaseResponse<Object>> verifyPayPwd(@Body PayPasswordParam payPasswordParam);

    /**
     * 设置支付密码
     *
     */
    @POST("payPassword")
    Call<BaseResponse<String>> setPayPwd(@Body EditPayPwdParam payPwdParam);

    /**
     * 添加银行卡
     *
     */
    @POST("bankCard/verify")
    Call<BaseResponse<String>> validCard(@Body ValidCardParam validCardParam);

    /**
     * 更新-修改支付密码
     *
     */
    @PUT("api/pay/password?c=update")
    Call<BaseResponse<Object>> updatePayPwd(@Body PayPasswordParam payPwdParam);


}
