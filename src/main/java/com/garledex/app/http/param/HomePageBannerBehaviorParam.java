/*
 * Wraps a single source string, the only value this request carries.
 */
package com.garledex.app.http.param;

public class HomePageBannerBehaviorParam {
	public String source;  // 类别:1=启动界面;2=主页面
}
