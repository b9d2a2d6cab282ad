/*
 * Carries a new mobile number and its SMS code; BindPhoneChangeActivity builds one for the
 * presenter's changePhone call.
 */
package com.garledex.app.http.param;

public class ChangePhoneParam {
    public String mobile;
    public String verifyCode;

	public ChangePhoneParam(String mobile, String verifyCode) {
		this.mobile = mobile;
		this.verifyCode = verifyCode;
	}
}
