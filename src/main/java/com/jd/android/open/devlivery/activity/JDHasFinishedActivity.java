/*
 * Detail page for a finished order, built on JDShowDetailActivity. It supplies the title and icon
 * and hides the reason, resend-time and custom-service sections. When the order-detail response
 * arrives, it fills in the tags, site, receiver, address, goods summary, and the times the order
 * was handed over and signed for.
 */
package com.jd.android.open.devlivery.activity;

import android.text.TextUtils;
import android.view.View;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.config.ApiConfig;
import com.jd.android.open.devlivery.bean.JDCrowdOrderDTO;
import com.jd.android.open.devlivery.net.bean.JDResponseBean;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

/**
 * 已完成订单详情页
 */
public class JDHasFinishedActivity extends JDShowDetailActivity {

	@Override
	protected String getPageTitle() {
		return getString(R.string.jddelivery_has_finished_detail_page);
	}

	@Override
	protected int getIconResId() {
		return R.drawable.jddelivery_has_finished_icon;
	}

	@Override
	protected int getReasonVisibility() {
		return View.GONE;
	}

	@Override
	protected int getAgainTimeVisibility() {
		return View.GONE;
	}

	@Override
	protected int getCustomVisibility() {
		return View.GONE;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onSuccessCallBack(T response, String url) {
		super.onSuccessCallBack(response, url);
		// 获取详细信息
		if (url.contains(ApiConfig.OrderPaths.deliveryOrderPath)) {
			JDResponseBean<JDCrowdOrderDTO> bean = (JDResponseBean<JDCrowdOrderDTO>) response;
			JDCrowdOrderDTO crowdOrder = bean.getData();

			if (!TextUtils.isEmpty(crowdOrder.getOrderTagName())) {
				// Tags are separated by '#': for example "A#B" gives the labels "A" and "B". With
				// no tags, setOrderTypes is not called.
				List<String> labelList = Arrays.asList(crowdOrder.getOrderTagName().split("#"));
				setOrderTypes(labelList);
			}

			setSiteName(crowdOrder.getSiteName());

			setReceiver(crowdOrder.getReceiveName(), crowdOrder.getReceiveMobile());

			setReceiverAddress(crowdOrder.getReceiveAddress());

			// Example: 2 packages weighing 1.5 give "<package label>*2  1.5KG".
			setGoodsInfo(getString(R.string.jddelivery_detail_package) + "*" + crowdOrder.getPackageNum() + "  " + crowdOrder.getGoodsWeight()
                + "KG");

            SimpleDateFormat sDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
            // A missing time is shown as an empty string instead of being formatted.
            String vehicleDate = crowdOrder.getTransferTime() != null ? sDateFormat.format(crowdOrder.getTransferTime()) : "";
            String receiptDate = crowdOrder.getSignTime() != null ? sDateFormat.format(crowdOrder.getSignTime()) : "";
			// This builds two lines: the hand-over time, then the signed-for time, each after its
			// label.
			setTimeNode(getResources().getString(R.string.jddelivery_start_delivery) + "  " + vehicleDate + "\n"
                    + getResources().getString(R.string.jddelivery_operate_confirm_receive) + "  " + receiptDate);
		}
	}
}
