package com.garledex.app.http.param;

/**
 * Verification request; type starts at 2, real-name verification, unless the caller changes it.
 */
public class AuthenticationParam {
	public String bankAcct;  // 银行账户
	public String idCard;  // 身份证号
	public String moblie;
	public String realName;  // 真实名字
	public int type=2;//认证类型  2=实名认证 3=银行卡
}
