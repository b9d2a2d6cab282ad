/*
 * Holds user id and token strings, both empty rather than null by default.
 */
package com.garledex.app.http.response;

public class LoginRes {
	public String userId="";
	public String token="";
}
