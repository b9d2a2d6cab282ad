/*
 * Holds the old, new and confirmation password strings for a password change.
 */
package com.garledex.app.http.param;

public class UpdatePasswordParam {
	public String confirmNewPassword;
	public String newPassword;
	public String oldPassword;  // 原登录密码
}
