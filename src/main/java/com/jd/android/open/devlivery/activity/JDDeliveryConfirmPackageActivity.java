/*
 * Shows one pickup batch passed in as a serializable extra: its batch code, its total package
 * count, and one row per order with the waybill code and package number. The confirm button asks
 * for confirmation, showing the order and package counts, and then sends every waybill code of the
 * batch. Empty response data means every code was confirmed, so the screen returns RESULT_OK and
 * finishes. Otherwise the returned comma-separated codes are listed in a CancelPackageDialog,
 * whose positive button also returns RESULT_OK.
 */
package com.jd.android.open.devlivery.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.api.DeliveryRequests;
import com.jd.android.open.devlivery.base.JDBaseActivity;
import com.jd.android.open.devlivery.bean.JDBatchOrderDTO;
import com.jd.android.open.devlivery.bean.JDCrowdOrderDTO;
import com.jd.android.open.devlivery.net.bean.JDResponseBean;
import com.jd.android.open.devlivery.ui.CancelPackageDialog;
import com.jd.android.open.devlivery.ui.ConfirmDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 批次信息--确认取包裹
 */
public class JDDeliveryConfirmPackageActivity extends JDBaseActivity {

	/**
	 * 关闭按钮
	 */
	private ImageView closeIv;
	/**
	 * 批次号
	 */
	private TextView batchCodeTv;
	/**
	 * 总包裹数
	 */
	private TextView packageCountTv;
	/**
	 * 运单号列表
	 */
	private LinearLayout waybillCodeListLl;
	/**
	 * 确认取包裹按钮
	 */
	private Button confirmBtn;
	/**
	 * 扫描界面返回的批次订单信息
	 */
	private JDBatchOrderDTO batchOrder;
	/**
	 * 总包裹数
	 */
	private int packageCount = 0;
	/**
	 * 订单数量
	 */
	private int orderCount = 0;

	/**
	 * Does nothing when batchOrder or its order list is null. Codes are sent in the same order
	 * as the batch's order list.
	 */
	private void confirmBatch() {
		if (batchOrder == null || batchOrder.getOrders() == null) {
			return;
		}
		List<String> waybillCodes = new ArrayList<String>();
		for (int i = 0; i < batchOrder.getOrders().size(); i++) {
			waybillCodes.add(batchOrder.getOrders().get(i).getWaybillCode());
		}
		// The server response comes back through this activity's onSuccessCallBack.
		DeliveryRequests.confirmOrderByBatchCode(batchOrder.getBatchCode(), waybillCodes, this, this);
	}

	@Override
	protected int getLayoutId() {
		return R.layout.jddelivery_activity_confirm_package;
	}

	@Override
	protected void initViews(Bundle savedInstanceState) {
		closeIv = (ImageView) findViewById(R.id.jddelivery_activity_confirm_package_close_iv);
		batchCodeTv = (TextView) findViewById(R.id.jddelivery_activity_confirm_package_batchCode_tv);
		packageCountTv = (TextView) findViewById(R.id.jddelivery_activity_confirm_package_packageCount_tv);
		waybillCodeListLl = (LinearLayout) findViewById(R.id.jddelivery_activity_confirm_package_waybillCodeList_ll);
		confirmBtn = (Button) findViewById(R.id.jddelivery_activity_confirm_package_confirm_btn);
	}

	@Override
	protected void initListeners() {
		closeIv.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
	}

	@Override
	protected void initData(Bundle savedInstanceState) {
		// This key must match the extra that the scan screen puts when it starts this activity.
		batchOrder = (JDBatchOrderDTO) getIntent().getSerializableExtra("JDBatchOrderDTO");

		if (batchOrder != null) {
			batchCodeTv.setText(batchOrder.getBatchCode());
			// The package total comes from the batch field, not from summing each order's package
			// number. The order count is the size of the order list.
			packageCount = batchOrder.getPackageCount();
			packageCountTv.setText(batchOrder.getPackageCount() + "");
			if (batchOrder.getOrders() != null && !batchOrder.getOrders().isEmpty()) {
				orderCount = batchOrder.getOrders().size();
				for (int i = 0; i < batchOrder.getOrders().size(); i++) {
					// A new row is inflated and appended for each order, in list order. The parent
					// is null, so the row is not attached until addView runs.
					View convertView = LayoutInflater.from(this).inflate(R.layout.jddelivery_confirm_package_item, null);
					TextView waybillCodeTv = (TextView) convertView.findViewById(R.id.jddelivery_activity_confirm_package_waybillCode_tv);
					TextView packageNumTv = (TextView) convertView.findViewById(R.id.jddelivery_activity_confirm_package_packageNum_tv);

					waybillCodeTv.setText(batchOrder.getOrders().get(i).getWaybillCode());
					packageNumTv.setText(batchOrder.getOrders().get(i).getPackageNum() + "");
					waybillCodeListLl.addView(convertView);
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);

		// Closing sets no result, so the scan screen sees no RESULT_OK and stays open.
		if (v == closeIv) {
			// 点击关闭按钮
			finish();
		} else if (v == confirmBtn) {
			// 确认取包裹
			new ConfirmDialog(JDDeliveryConfirmPackageActivity.this, "共有" + orderCount + "单，" + packageCount + "个包裹，是否确认取货？", new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// The negative (cancel) button only closes the dialog. The positive (confirm)
					// button is the one that sends the batch confirmation.
					if (which == Dialog.BUTTON_NEGATIVE) {
						dialog.dismiss();
					} else if (which == Dialog.BUTTON_POSITIVE) {
						confirmBatch();
					}
				}
			}).show();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> void onSuccessCallBack(T response, String url) {
		super.onSuccessCallBack(response, url);

		// Only the batch-confirmation URL is handled here. Other URLs are left to the base class.
		if (url.endsWith("delivery/deliveryStaffConfirmOrderByBatchCode")) {
			JDResponseBean<String> bean = (JDResponseBean<String>) response;

			// 如果返回的订单列表数据为空，表示全部访问成功
			if (TextUtils.isEmpty(bean.getData())) {
				showToast(getResources().getString(R.string.jddelivery_confirm_package_success));

				Intent intent = new Intent();
				// RESULT_OK is what makes the scan screen finish itself in its onActivityResult.
				setResult(RESULT_OK, intent);
				finish();
			} else {
				// Example: data "A,B" yields two codes, "A" and "B", each listed in the dialog.
				String[] waybillCodes = bean.getData().split(",");

				CancelPackageDialog cancelDialog = new CancelPackageDialog(this, bean.getResultMsg(), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Only the positive button closes this screen with RESULT_OK. Any other
						// button leaves the batch screen open.
						if (which == Dialog.BUTTON_POSITIVE) {
							Intent intent = new Intent();
							setResult(RESULT_OK, intent);
							finish();
						}
					}
				});
				cancelDialog.show();
				// The rows are added after show().
				cancelDialog.addPackageItems(Arrays.asList(waybillCodes));
			}
		}
	}
}
