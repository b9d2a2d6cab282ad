/*
 * Holds a password and SMS code, with the type defaulting to 1.
 */
package com.garledex.app.http.param;

public class EditPayPwdParam {
	public String password;
	public String smsCode;
	public int type = 1;
}
