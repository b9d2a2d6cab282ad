/*
 * Holds payment response strings such as app id, order id, merchant, title and sign data.
 */
package com.garledex.app.http.response;

public class PayRes {
	public String appId;
	public String bizId;
	public String imgUrl;
	public String merchant;
	public String orderid;
	public String phoneNo;
	public String signdata;
	public String title;
}
