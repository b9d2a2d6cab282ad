/*
 * Detail screen for an order that needs another delivery attempt, built on JDShowDetailActivity.
 * The overrides supply its title, hint texts and icon, and onSuccessCallBack fills the inherited
 * views from the order-detail response. The intent extras reason, reinvestDate and redeliveryType
 * take precedence over the matching response fields when present. A non-empty reason extra also
 * switches to the closed icon and drives the closing steps in onDestroy.
 */
package com.jd.android.open.devlivery.activity;

import android.content.Intent;
import android.text.TextUtils;

import com.jd.android.open.devlivery.JDDeliveryManager;
import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.bean.JDCrowdOrderDTO;
import com.jd.android.open.devlivery.config.ApiConfig;
import com.jd.android.open.devlivery.net.bean.JDResponseBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class JDDeliveryAgainDetailActivity extends JDShowDetailActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.jddelivery_delivery_again_detail_page);
    }

    @Override
    protected String getReasonHint() {
        return getString(R.string.jddelivery_delivery_again_reason);
    }

    @Override
    protected String getAgainTimeHint() {
        return getString(R.string.jddelivery_delivery_again_time);
    }

    @Override
    protected String getCustomHint() {
        return getString(R.string.jddelivery_is_according_ask);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.jddelivery_need_delivery_again;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // When the page was opened with a reason extra, closing it reopens JDMainActivity and
        // sends a msgType 1 broadcast; a rebuild (rotation) does neither.
        if (isFinishing() && !TextUtils.isEmpty(getIntent().getStringExtra("reason"))) {
            Intent intent  = new Intent(this,JDMainActivity.class);
            startActivity(intent);
            JDDeliveryManager.sendMsg(this,"{\"msgType\":1}");
        }
    }

    @Override
    public <T> void onSuccessCallBack(T response, String url) {
        super.onSuccessCallBack(response, url);
        // The detail path is matched anywhere in the URL. Other responses get only the base class
        // handling.
        if (url.contains(ApiConfig.OrderPaths.deliveryOrderPath)) {
            JDResponseBean<JDCrowdOrderDTO> bean = ((JDResponseBean<JDCrowdOrderDTO>) response);
            JDCrowdOrderDTO crowdOrderDTO = bean.getData();
            if (!TextUtils.isEmpty(crowdOrderDTO.getOrderTagName())) {
                String delimeter = "#";
                // Split on '#', so "A#B" gives two tags. A string of only '#' gives an empty list,
                // and no tags are set.
                List<String> orderTypes = Arrays.asList(crowdOrderDTO.getOrderTagName().split(delimeter));
                if (!orderTypes.isEmpty()) {
                    setOrderTypes(orderTypes);
                }
            }
            setSiteName(crowdOrderDTO.getSiteName());
            setReceiver(crowdOrderDTO.getReceiveName(), crowdOrderDTO.getReceiveMobile());
            setReceiverAddress(crowdOrderDTO.getReceiveAddress());
            StringBuilder builder = new StringBuilder();
            builder.append(getString(R.string.jddelivery_detail_package)).append("*")
                    .append(crowdOrderDTO.getPackageNum()).append("  ").append(crowdOrderDTO.getGoodsWeight())
                    .append("KG");
            setGoodsInfo(builder.toString());
            // The pattern has minute precision and uses the device's default time zone. A null
            // transfer or redeliver time leaves its text empty.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            String tvTransitTime = "";
            if (crowdOrderDTO.getTransferTime() != null) {
                tvTransitTime = sdf.format(crowdOrderDTO.getTransferTime());
            }
            String tvReFinishTime = "";
            if (crowdOrderDTO.getRedeliverTime() != null) {
                tvReFinishTime = sdf.format(crowdOrderDTO.getRedeliverTime());
            }
            String reason;
            // A non-empty reason extra wins over the server reason and also swaps in the closed
            // icon.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("reason"))){
                setClosedIcon();
                reason = getIntent().getStringExtra("reason");
            }else {
                reason = crowdOrderDTO.getReason();
            }
            setReason(reason);
            //系统再次投递时间
            if (!TextUtils.isEmpty(getIntent().getStringExtra("reinvestDate"))){
                setAgainTime(getIntent().getStringExtra("reinvestDate"));
            }else {
                setAgainTime(crowdOrderDTO.getOrderRedeliverTime()!=null ? sdf.format(crowdOrderDTO.getOrderRedeliverTime()):"");
            }
            // -1 means the extra is absent, so the response field decides instead. In either case
            // only the value 1 shows yes; any other value shows no.
            int redeliverType = getIntent().getIntExtra("redeliveryType",-1);
            boolean isAgainCustom;
            if (redeliverType != -1){
                isAgainCustom = redeliverType == 1;
            }else {
                isAgainCustom = crowdOrderDTO.getRedeliveryType() == 1;
            }
            setCustomText(isAgainCustom ? "是" : "否");
            // Two lines: the start-delivery label with the transit time, then the resend label
            // with the redeliver time. A missing time leaves only its label.
            StringBuilder timeNodeText = new StringBuilder();
            timeNodeText.append(getResources().getString(R.string.jddelivery_start_delivery)).append("  ").append(tvTransitTime).append("\n")
                    .append(getResources().getString(R.string.jddelivery_operate_resend_receive)).append("  ")
                    .append(tvReFinishTime);
            setTimeNode(timeNodeText.toString());
        }

    }
}
