package com.garledex.app.http.param;

public class SMSCodeParam {
	public String mobile;  // 手机号
	public int type;  // N1=注册 N2=登录，非注册用户登录; N3=用户密码忘记 N4=绑定手机号; N8=找回支付密码
	/**
	 * The phone change screen sends type 9 for both the old and the new number.
	 */
	public SMSCodeParam(String mobile, int type) {
		this.mobile = mobile;
		this.type = type;
	}
}
