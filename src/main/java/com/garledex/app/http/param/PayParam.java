/*
 * Groups an integer pay channel with string amount, password, card number, bank code, extras and
 * source.
 */
package com.garledex.app.http.param;

public class PayParam {
	public int payChannel;
	public String payAmount;
	public String payPassword;
	public String bankCardNo;
	public String bankCode;
	public String extraMap;
	public String source;
}
