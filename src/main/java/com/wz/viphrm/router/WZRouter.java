/*
 * Global route table that maps short path-style keys to fully qualified activity class names.
 * inject clears the shared static map and refills it, so it must run before any lookup. Calling it
 * again resets the table to exactly these entries. The values are plain strings, so a renamed or
 * moved activity is not caught at compile time. It only fails when its route is resolved.
 */
package com.wz.viphrm.router;

import java.util.HashMap;
import java.util.Map;

public class WZRouter {

    /**
     * Public, static and mutable, so any code can read or change it. HashMap gives no
     * synchronisation, so fill it before other threads start looking routes up.
     */
    public static Map<String,String> mRouterMap = new HashMap<>();

    /**
     * 路由表
     */
    public static void inject() {
        // Clearing first drops entries added elsewhere since the last call, so repeated calls give
        // the same table.
        mRouterMap.clear();
        //任务抢单模块
        mRouterMap.put("grab/main","com.garledex.app.autograb.activity.AutoGrabActivity");
        //webbridge
        mRouterMap.put("main/web_bridge","com.garledex.app.bridge.BridgeActivity");
        //nomalWebView页面(不带JsBridge)
        mRouterMap.put("main/web_nomal","com.garledex.app.bridge.NomalWebActivity");
        //实名认证
        mRouterMap.put("main/realname_webpage","com.garledex.app.bridge.RealNameWebViewActivity");
        //webpage(带JsBridage)
        mRouterMap.put("main/web_webpage","com.garledex.app.bridge.WebViewActivity");

        //首页
        mRouterMap.put("main/main","com.garledex.app.fragment.MainActivity");
        // Every key except grab/main uses the main/ prefix, so the prefix alone does not tell
        // modules apart.
        mRouterMap.put("main/scan","com.garledex.app.home.scan.ScanActivity");
        mRouterMap.put("main/scan_result","com.garledex.app.home.scan.ShowScanResultActivity");

        //关于我们
        mRouterMap.put("main/about_view","com.garledex.app.mine.activity.AboutActivity");
        // put replaces any earlier value for the same key, so a duplicated key keeps only the last
        // class name.
        mRouterMap.put("main/bindphone","com.garledex.app.mine.activity.BindPhoneActivity");
        mRouterMap.put("main/bindchange","com.garledex.app.mine.activity.BindPhoneChangeActivity");
        mRouterMap.put("main/changepwd","com.garledex.app.mine.activity.ChangePaswordActivity");
        mRouterMap.put("main/messagelist","com.garledex.app.mine.activity.MessageListActivity");
        mRouterMap.put("main/mission_require","com.garledex.app.mine.activity.MissionRequireActivity");
        mRouterMap.put("main/myinsurancelist","com.garledex.app.mine.activity.MyInsuraceListActivity");
        mRouterMap.put("main/number_and_security","com.garledex.app.mine.activity.NumberAndSecurityActivity");
        mRouterMap.put("main/select_pwd","com.garledex.app.mine.activity.SelectPwdActivity");
        mRouterMap.put("main/user_name","com.garledex.app.mine.activity.SetNameActivity");
        mRouterMap.put("main/user_setting","com.garledex.app.mine.activity.SettingActivity");
        mRouterMap.put("main/user_center","com.garledex.app.mine.activity.UserCenterActivity");

        //获取任务相关的所有activity
        mRouterMap.put("main/company_home","com.garledex.app.mission.activity.CompanyActivity");
        mRouterMap.put("main/image_activity","com.garledex.app.mission.activity.ImageActivity");
        mRouterMap.put("main/mission_detail","com.garledex.app.mission.activity.MissionDetailActivity");

        //收益相关的activity
        mRouterMap.put("main/date_money","com.garledex.app.money.activity.DateMoneyActivity");
        mRouterMap.put("main/money_detail_list","com.garledex.app.money.activity.MoneyDetailListActivity");
        mRouterMap.put("main/processing_list","com.garledex.app.money.activity.ProcessingMissionActivity");
        mRouterMap.put("main/relatedmission_list","com.garledex.app.money.activity.RelatedMissionActivity");
        mRouterMap.put("main/reward","com.garledex.app.money.activity.RewardActivity");

        //支付模块关于提现相关的activity
        mRouterMap.put("main/pay_checkphone","com.garledex.app.pay.CheckPhoneActivity");
        mRouterMap.put("main/pay_forgetpaypwd","com.garledex.app.pay.ForgetPayPwdActivity");
        mRouterMap.put("main/pay_forgetpaypwd_banklist","com.garledex.app.pay.ForgetPayPwdBankActivity");
        mRouterMap.put("main/pay_paycenter","com.garledex.app.pay.PayCenterActivity");
        mRouterMap.put("main/pay_setpaypwd","com.garledex.app.pay.SetPayPasswordActivity");
        mRouterMap.put("main/pay_withdraw","com.garledex.app.pay.WithDrawActivity");

        //启动
        mRouterMap.put("main/init","com.garledex.app.start.InitActivity");
        mRouterMap.put("main/companyintroduce","com.garledex.app.start.IntroduceActivity");
        mRouterMap.put("main/splash","com.garledex.app.start.SplashActivity");
        mRouterMap.put("main/start","com.garledex.app.start.StartActivity");

        //登陆模块
        mRouterMap.put("main/accountlogin","com.garledex.app.user.v.AccountLoginActivity");
        mRouterMap.put("main/authentication","com.garledex.app.user.v.AuthenticationActivity");
        mRouterMap.put("main/forgetpassword","com.garledex.app.user.v.ForgetPasswordActivity");
        mRouterMap.put("main/login","com.garledex.app.user.v.LoginActivity");
        mRouterMap.put("main/logout","com.garledex.app.user.v.LogoutActivity");
        // Each value must name a class present at run time. The map itself never checks this.
        mRouterMap.put("main/register","com.garledex.app.user.v.RegisterActivity");
    }
}
