/*
 * Carries mobile, SMS code and password for login; the single constructor sets all three together.
 */
package com.garledex.app.http.param;

public class LoginParam {
	public String mobile;
	public String smsCode;
	public String password;

	public LoginParam(String mobile, String smsCode, String password) {
		this.mobile = mobile;
		this.smsCode = smsCode;
		this.password = password;
	}
}
