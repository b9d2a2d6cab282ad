/*
 * Groups string fields for a consumption request: business id, amount, card number, message code,
 * extras and source.
 */
package com.garledex.app.http.param;

public class ConsumptionParam {


	public String bizId;
	public String payAmount;
	public String bankCardNo;
	public String msgCode;
	public String extraMap;
	public String source;
}
