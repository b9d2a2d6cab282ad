/*
 * Carries a mobile and verification code with a type; the constructor always overwrites the
 * default of 9 with its argument.
 */
package com.garledex.app.http.param;

public class SmsCheckParam {
	public String mobile;
	public String verifyCode;
	public int type = 9;
	public SmsCheckParam(String mobile, String verifyCode, int type) {
		this.mobile = mobile;
		this.verifyCode = verifyCode;
		this.type = type;
	}
}
