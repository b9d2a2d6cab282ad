/*
 * Pairs a balance string with a string of balance order codes, both set by the one constructor.
 */
package com.garledex.app.http.param;

public class BalancePayParam {
	public String balance;
	public String balanceOrderCodes;

	public BalancePayParam(String balance, String balanceOrderCodes) {
		this.balance = balance;
		this.balanceOrderCodes = balanceOrderCodes;
	}
}
