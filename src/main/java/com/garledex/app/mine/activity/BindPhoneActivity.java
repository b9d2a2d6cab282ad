/*
 * Shows the logged-in user's bound phone number and opens the change-number screen (route
 * main/bindchange) from its button. setActions fills in the number once. A TransferEvent with key
 * "phone", which BindPhoneChangeActivity sends after a successful change, refreshes it while this
 * page is still open.
 */
package com.garledex.app.mine.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.tools.ButtonUtils;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

@IRouter("main/bindphone")
public class BindPhoneActivity extends AppBaseActivity {
	@BindView(R.id.text_content)
	TextView textContent;
	@BindView(R.id.bt_change)
	Button btChange;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getContentViewResId() {
		return R.layout.activity_bind_phone;
	}

	@Override
	public void initViews() {
		setStatusBarTextDark();
		setStatusBarFull(R.color.white);
		setHead("手机号");
	}

	@Override
	public void setActions() {
		updatePhone();
	}

	@Override
	public void recovery() {

	}

	/**
	 * Shows "未设置" for a null or empty mobile and leaves the text untouched when getLoginUserInfo
	 * returns null; otherwise it shows the number, passing it through StringUtils.getPhoneNumber
	 * only when it is longer than 10 characters.
	 */
	private void updatePhone() {
		String phone = "";
		UserInfo userInfo = WZApplication.getInstance().getLoginUserInfo();
		if (userInfo != null) {
			if (userInfo.mobile == null || userInfo.mobile.equals("")) {
				textContent.setText("未设置");
				return;
			}
			phone = userInfo.mobile;
			// An 11-character number passes this check and is formatted; a 10-character value is
			// shown as stored.
			if (userInfo.mobile.length() > 10) {
				phone = StringUtils.getPhoneNumber(userInfo.mobile);
			}
			textContent.setText(phone);
		}
	}

	@Override
	public void onEventTransfer(TransferEvent event) {
		super.onEventTransfer(event);

		// eventKey must be non-null, since a switch on a null String throws NullPointerException;
		// keys other than "phone" are ignored.
		String key = event.eventKey;
		switch (key) {
			case "phone":
				updatePhone();
				break;
		}

	}

	@OnClick(R.id.bt_change)
	public void onViewClicked() {
		if (!ButtonUtils.isFastDoubleClick()) {
			PageUtils.go2Page(this, "main/bindchange");
		}
	}
}
