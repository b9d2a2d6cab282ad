/*
 * Detail screen for a refused order, built on JDShowDetailActivity: it hides the again-time and
 * custom rows and sets the refusal title, icon and reason label. When the order detail response
 * arrives it fills the site, receiver, goods, tags, reason and a two-line time record. A non-empty
 * "reason" extra in the launching intent takes the place of the server's reason and switches the
 * title-bar icon to the closed one. The same extra makes onDestroy reopen the main list and send a
 * message.
 */
package com.jd.android.open.devlivery.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.jd.android.open.devlivery.JDDeliveryManager;
import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.config.ApiConfig;
import com.jd.android.open.devlivery.bean.JDCrowdOrderDTO;
import com.jd.android.open.devlivery.net.bean.JDResponseBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * 当面开放配送 - 拒收单详情界面
 */
public class JDRefuseDetailActivity extends JDShowDetailActivity {

    @Override
    protected String getPageTitle() {
        return getString(R.string.jddelivery_refuse_receive_detail_page);
    }

    @Override
    protected int getIconResId() {
        return R.drawable.jddelivery_has_refuse_icon;
    }

    @Override
    protected String getReasonHint() {
        return getString(R.string.jddelivery_refuse_reason);
    }

    @Override
    protected int getAgainTimeVisibility() {
        return View.GONE;
    }

    @Override
    protected int getCustomVisibility() {
        return View.GONE;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A "reason" extra means the order has just been refused on this screen. Closing it
        // reopens the main list and sends a message; a rebuild (rotation) does neither.
        if (isFinishing() && !TextUtils.isEmpty(getIntent().getStringExtra("reason"))) {
            startActivity(new Intent(this, JDMainActivity.class));
            JDDeliveryManager.sendMsg(this, "{\"msgType\":1}");
        }
    }

    @Override
    public <T> void onSuccessCallBack(T sdkResult, String requestUrl) {
        super.onSuccessCallBack(sdkResult, requestUrl);
        // Only the order-detail response is handled; other request URLs pass through to the base
        // class only.
        if (requestUrl.contains(ApiConfig.OrderPaths.deliveryOrderPath)) {
            JDResponseBean responseBean = (JDResponseBean) sdkResult;
            JDCrowdOrderDTO entity = (JDCrowdOrderDTO) responseBean.getData();
            if (!TextUtils.isEmpty(entity.getOrderTagName())) {
                // Tags arrive joined by '#': "A#B" gives two tags. "#" gives an empty array,
                // because trailing empty strings are dropped, so the empty check below is needed.
                String[] array = entity.getOrderTagName().split("#");
                List<String> list = Arrays.asList(array);
                if (!list.isEmpty()) {
                    setOrderTypes(list);
                }
            }
            setSiteName(entity.getSiteName());
            setReceiver(entity.getReceiveName(), entity.getReceiveMobile());
            setReceiverAddress(entity.getReceiveAddress());
            // E.g. two packages of 1.5 show the package label, then "*2  1.5KG".
            setGoodsInfo(getString(R.string.jddelivery_detail_package) + "*" + entity.getPackageNum() + "  " + entity.getGoodsWeight() + "KG");
            String transferString = "";
            String refuseString = "";
            // A missing transfer or reject time leaves its part of the time record blank instead
            // of failing.
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            if (entity.getTransferTime() != null) {
                transferString = dateFormat.format(entity.getTransferTime());
            }
            if (entity.getRejectTime() != null) {
                refuseString = dateFormat.format(entity.getRejectTime());
            }
            final String reason;
            // A reason passed in by the caller wins over the stored one and marks the screen as
            // just closed.
            if (!TextUtils.isEmpty(getIntent().getStringExtra("reason"))) {
                setClosedIcon();
                reason = getIntent().getStringExtra("reason");
            } else {
                reason = entity.getReason();
            }
            setReason(reason);
            // Two lines: the delivery-start time, then the refusal time.
            setTimeNode(getResources().getString(R.string.jddelivery_start_delivery) + "  " + transferString + "\n"
                    + getResources().getString(R.string.jddelivery_operate_reject_receive) + "  " + refuseString);
        }
    }
}
