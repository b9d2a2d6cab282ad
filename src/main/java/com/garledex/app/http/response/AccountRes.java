/*
 * Holds account display strings; each defaults to "" so an unassigned field reads as empty rather
 * than null.
 */
package com.garledex.app.http.response;

public class AccountRes {
	public String bankName="";
	public String bankCardNumber="";
	public String bankIcon="";
	public String balance="";
	public String description="";
	public String mobileNo="";
	public String identityNumber="";
}
