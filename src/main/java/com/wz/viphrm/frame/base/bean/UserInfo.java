package com.wz.viphrm.frame.base.bean;

/**
 * All String fields start as "" and all int flags as 0, so a new instance reads as unverified,
 * with no card bound and no agreement signed, going by the codes noted on each field.
 */
public class UserInfo {
    //用户id
    public String userId = "";
    //token
    public String userToken = "";
    //手机号码
    public String mobile = "";
    //真实姓名
    public String realName = "";
    //昵称
    public String nickName = "";
    //身份证号
    public String identityNumber = "";
    //证件类型
    public String identityType = "";
    //头像
    public String picture = "";
    //合同数量
    public int contractNum = 0;
    //实名认证：0-未认证；1-已认证
    public int isRealNameAuth = 0;
    //实名状态：0-待提交；1-待复核；2-审核未通过；3-审核通过
    public int identityStatus = 0;
    //做单是否自动领取加单任务列表：0-是；1-否
    public int autoGetTask = 0;
    //是否设置支付密码：0-否；1-是
    public int isSettingPayPwd = 0;
    // 银行卡张数，0-未绑卡 其他为绑卡
    public int cardNum = 0;
    // 所属企业id
    public String companyId = "";
    //框架协议签署状态： 0-未签署； 大于0-已签署
    public int isSigning = 0;
    //是否缴纳保证金
    public int isDeposit = 0;
    //是否允许绑定银行卡，0-否，1-是
    public int isBindCard = 0;
    //是否投保：0-否；1-是
    public int isInsure = 0;
    //是否免费投保：0-免费投保；1-不是免费投保
    public int isFreeInsure = 0;
    //待配货数量
    public int receiptNum = 0;
}
