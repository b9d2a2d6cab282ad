/*
 * Builds and sends the delivery API calls. Each static method fills a request bean and wraps it in
 * a fastjson JSONArray. It then gives the path, callback, response type and array to a JDSendHttp
 * builder, which is built and executed in the same statement. All request beans but
 * JDBasePartnerDTO extend JDCommonParam. Their constructor copies the stored site and courier IDs,
 * so a request carries the values stored when its bean was made. Results come back only through
 * the IHttpCallBack passed in. Each TypeReference records the full generic reply type, which casts
 * in callbacks rely on.
 */
package com.jd.android.open.devlivery.api;

import android.content.Context;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.TypeReference;
import com.jd.android.open.devlivery.config.ApiConfig;
import com.jd.android.open.devlivery.bean.JDBasePartnerDTO;
import com.jd.android.open.devlivery.bean.JDBatchCodeParam;
import com.jd.android.open.devlivery.bean.JDBatchOrderDTO;
import com.jd.android.open.devlivery.bean.JDCrowdOrderDTO;
import com.jd.android.open.devlivery.bean.JDOrderDetailParam;
import com.jd.android.open.devlivery.bean.JDQueryReasonParam;
import com.jd.android.open.devlivery.bean.JDReasonDto;
import com.jd.android.open.devlivery.bean.JDTaskListDto;
import com.jd.android.open.devlivery.bean.JDTaskListParam;
import com.jd.android.open.devlivery.bean.JDUpdateOrderStatusParam;
import com.jd.android.open.devlivery.net.JDSendHttp;
import com.jd.android.open.devlivery.net.bean.JDResponseBean;
import com.jd.mrd.network_common.Interface.IHttpCallBack;

import java.util.List;

public class DeliveryRequests {
    /**
     * Uses JDBasePartnerDTO instead of a JDCommonParam subclass, so only partnerId is set and the
     * other fields go out at their defaults: zero IDs and the fixed sysSource. The same DTO is
     * declared as the reply data, which is the type HttpHelper casts to when it stores the
     * returned IDs.
     */
    public static void getCrowdStaffByPartnerId(Context context, String partnerId, IHttpCallBack callBack) {
        JDBasePartnerDTO partnerDTO = new JDBasePartnerDTO();
        partnerDTO.setPartnerId(partnerId);

        JSONArray paramArray = new JSONArray();

        paramArray.add(partnerDTO);

        new JDSendHttp.Builder(context).setPath("delivery/getCrowdStaffByUserPinAndPartnerId")
                .setCallBack(callBack).setTypeReference(new TypeReference<JDResponseBean<JDBasePartnerDTO>>() {
        }).setParams(paramArray).build().execute();
    }

    /**
     * The caller builds the whole parameter bean. The raw JDResponseBean type reference declares
     * no data type, so any payload in the reply has no declared type.
     */
    public static void refuseMessageInfo(JDUpdateOrderStatusParam param, Context context, IHttpCallBack callBack) {
        JSONArray paramArray = new JSONArray();
        paramArray.add(param);

        new JDSendHttp.Builder(context).setPath("delivery/refuseMessageInfo")
                .setCallBack(callBack).setTypeReference(new TypeReference<JDResponseBean>() {
        }).setParams(paramArray).build().execute();
    }

    /**
     * typeId is unboxed into the int setter, so a null typeId throws NullPointerException before
     * any request is built.
     */
    public static void getReasonsByBusinessType(Integer typeId, Context context, IHttpCallBack callBack) {
        JDQueryReasonParam param = new JDQueryReasonParam();
        param.setBusinessType(typeId);

        JSONArray paramArray = new JSONArray();
        paramArray.add(param);

        new JDSendHttp.Builder(context).setPath("delivery/getMessageByBusinessType")
                .setCallBack(callBack).setTypeReference(new TypeReference<JDResponseBean<List<JDReasonDto>>>() {
        }).setParams(paramArray).build().execute();
    }

    /**
     * The array keeps insertion order: the filter bean is element 0 and pageNo is element 1, so
     * swapping the two adds changes the payload. A null statusId fails on unboxing in the same
     * way.
     */
    public static void getDeliveryOrdersByStatus(Integer statusId, Integer pageNo, Context context, IHttpCallBack callBack) {
        JDTaskListParam param = new JDTaskListParam();
        param.setStatusId(statusId);

        JSONArray paramArray = new JSONArray();
        paramArray.add(param);
        paramArray.add(pageNo);

        new JDSendHttp.Builder(context).setPath("delivery/getDeliveryOrderByOrderStatus")
                .setCallBack(callBack).setTypeReference(new TypeReference<JDResponseBean<JDTaskListDto>>() {
        }).setParams(paramArray).build().execute();
    }

    /**
     * Same path and payload layout as getDeliveryOrdersByStatus, but the bean also carries
     * waybillFlags and the builder gets a tag, which getDeliveryOrdersByStatus does not set.
     */
    public static void getCancelOrdersByStatus(Integer statusId, String waybillFlags, Integer pageNo, Context context
            , IHttpCallBack callBack) {
        JDTaskListParam param = new JDTaskListParam();
        param.setStatusId(statusId);
        param.setWaybillFlags(waybillFlags);

        JSONArray paramArray = new JSONArray();
        paramArray.add(param);
        paramArray.add(pageNo);

        new JDSendHttp.Builder(context).setPath("delivery/getDeliveryOrderByOrderStatus")
                .setCallBack(callBack).setTag("getDeliveryCancelOrderByOrderStatus")
                .setTypeReference(new TypeReference<JDResponseBean<JDTaskListDto>>() {
                }).setParams(paramArray).build().execute();
    }

    /**
     * Sends only the batch code, and the reply is typed as a JDBatchOrderDTO holding that batch's
     * orders.
     */
    public static void getBatchOrderByBatchCode(String barCode, Context context, IHttpCallBack callBack) {
        JDBatchCodeParam param = new JDBatchCodeParam();
        param.setBatchCode(barCode);

        JSONArray paramArray = new JSONArray();
        paramArray.add(param);

        new JDSendHttp.Builder(context).setPath("delivery/getDeliveryBatchOrderByBatchCode")
                .setCallBack(callBack).setTypeReference(new TypeReference<JDResponseBean<JDBatchOrderDTO>>() {
        }).setParams(paramArray).build().execute();
    }

    /**
     * Reuses JDBatchCodeParam with the waybill list added; the setter keeps the list reference
     * itself. The reply data is typed as a String.
     */
    public static void confirmOrderByBatchCode(String barCode, List<String> waybillCodeList, Context context, IHttpCallBack callBack) {
        JDBatchCodeParam param = new JDBatchCodeParam();
        param.setBatchCode(barCode);
        param.setWaybillCodeList(waybillCodeList);
        JSONArray paramArray = new JSONArray();
        paramArray.add(param);

        new JDSendHttp.Builder(context).setPath("delivery/deliveryStaffConfirmOrderByBatchCode")
                .setCallBack(callBack).setTypeReference(new TypeReference<JDResponseBean<String>>() {
                }).setParams(paramArray).build().execute();
    }

    /**
     * Takes its path from ApiConfig.OrderPaths.deliveryOrderPath instead of a literal, and the
     * reply is a single JDCrowdOrderDTO.
     */
    public static void getOrderDetail(String waybillCode, Context context, IHttpCallBack callBack) {
        JDOrderDetailParam param = new JDOrderDetailParam();
        param.setWaybillCode(waybillCode);

        JSONArray paramArray = new JSONArray();
        paramArray.add(param);

        new JDSendHttp.Builder(context).setPath(ApiConfig.OrderPaths.deliveryOrderPath)
                .setCallBack(callBack).setTypeReference(new TypeReference<JDResponseBean<JDCrowdOrderDTO>>() {
        }).setParams(paramArray).build().execute();
    }
}
