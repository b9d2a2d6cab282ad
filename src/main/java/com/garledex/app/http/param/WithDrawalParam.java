/*
 * Groups the target account, password, bank mobile, amount and remark strings for a withdrawal.
 */
package com.garledex.app.http.param;

public class WithDrawalParam {
	public String accountIn;
	public String password;  // 账户登录密码
	public String stayBankMobile;  // 银行预留手机号
	public String tradeAmount;  // 提现金额(透传给银行),小数点后两位,要大于0
	public String tradeRemark;  // 交易备注
}
