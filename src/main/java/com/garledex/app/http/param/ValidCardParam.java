/*
 * Holds card number, certificate number, mobile and real name strings for card validation.
 */
package com.garledex.app.http.param;

public class ValidCardParam {
	public String bankCardNo;
	public String certNo;
	public String mobileNo;
	public String realName;
}
