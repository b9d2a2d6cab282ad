/*
 * Describes this Android device for registration. The field initializers capture the logged-in
 * user's mobile and the push registration id, and the constructor then fills the device model, OS
 * release, app version name and the application's device token.
 */
package com.garledex.app.http.param;

import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.garledex.app.app.WZApplication;
import com.wz.viphrm.frame.tools.AppTools;

public class RegisterDiviceParam {
	public int deviceType = 0;  // 设备类型 0=android 1=IOS
	/**
	 * Reads .mobile directly on getLoginUserInfo(), so a login user info must already be set when
	 * this is constructed.
	 */
	public String mobile = WZApplication.getInstance().getLoginUserInfo().mobile;  // 手机号
	public String registerId = JPushInterface.getRegistrationID(WZApplication.getInstance());
	public String deviceModel;  // 设备型号
	public String osVersion; // android操作系统 代码： Android 版本 6.0  osVersion
	public String appVersion;  // 应用版本
	public String deviceToken;  // 设备token
	public RegisterDiviceParam() {
		deviceType = 0;
		deviceModel = Build.MODEL;
		osVersion = android.os.Build.VERSION.RELEASE;
		appVersion = AppTools.getAppVersionName(WZApplication.getInstance());
		deviceToken = WZApplication.getInstance().getDeviceToken();
	}
}
