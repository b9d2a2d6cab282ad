/*
 * Wraps one password string; there is no constructor, so callers assign the field directly.
 */
package com.garledex.app.http.param;

public class PayPasswordParam {
	public String password;  // 登陆密码

}
