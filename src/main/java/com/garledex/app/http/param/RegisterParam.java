/*
 * Carries mobile, SMS code and password for registration; the single constructor sets all three
 * together.
 */
package com.garledex.app.http.param;

public class RegisterParam {
	public String mobile;
	public String smsCode;
	public String password;

	public RegisterParam(String mobile, String smsCode, String password) {
		this.mobile = mobile;
		this.smsCode = smsCode;
		this.password = password;
	}
}
