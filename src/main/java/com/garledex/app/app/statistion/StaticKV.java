/*
 * Maps the fully qualified class names of pages to Chinese display labels. The single instance
 * fills the map in its constructor, so init() or the first getInstance() call has to come before
 * any lookup; getNameForClassName() then returns the label or null.
 */
package com.garledex.app.app.statistion;

import com.garledex.app.bridge.NomalWebActivity;
import com.garledex.app.bridge.WebViewActivity;
import com.garledex.app.fragment.HomeFragment;
import com.garledex.app.fragment.MineFragment;
import com.garledex.app.fragment.MissionFragment;
import com.garledex.app.fragment.MoneyFragment;
import com.garledex.app.home.fragment.HomeItemFragment;
import com.garledex.app.home.scan.ScanActivity;
import com.garledex.app.home.scan.ShowScanResultActivity;
import com.garledex.app.mine.activity.BindPhoneActivity;
import com.garledex.app.mine.activity.BindPhoneChangeActivity;
import com.garledex.app.mine.activity.ChangePaswordActivity;
import com.garledex.app.mine.activity.MessageListActivity;
import com.garledex.app.mine.activity.MissionRequireActivity;
import com.garledex.app.mine.activity.MyInsuraceListActivity;
import com.garledex.app.mine.activity.SelectPwdActivity;
import com.garledex.app.mine.activity.SetNameActivity;
import com.garledex.app.mine.activity.SettingActivity;
import com.garledex.app.mine.activity.UserCenterActivity;
import com.garledex.app.mission.activity.ImageActivity;
import com.garledex.app.mission.activity.MissionDetailActivity;
import com.garledex.app.mission.fragment.MissionItemFragment;
import com.garledex.app.money.activity.DateMoneyActivity;
import com.garledex.app.money.activity.MoneyDetailListActivity;
import com.garledex.app.money.activity.ProcessingMissionActivity;
import com.garledex.app.pay.CheckPhoneActivity;
import com.garledex.app.pay.ForgetPayPwdActivity;
import com.garledex.app.pay.ForgetPayPwdBankActivity;
import com.garledex.app.pay.PayCenterActivity;
import com.garledex.app.pay.SetPayPasswordActivity;
import com.garledex.app.pay.WithDrawActivity;
import com.garledex.app.start.IntroduceActivity;
import com.garledex.app.start.StartActivity;
import com.garledex.app.user.v.AccountLoginActivity;
import com.garledex.app.user.v.AuthenticationActivity;
import com.garledex.app.user.v.ForgetPasswordActivity;
import com.garledex.app.user.v.LoginActivity;
import com.garledex.app.user.v.LogoutActivity;
import com.garledex.app.user.v.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

public class StaticKV {

    /**
     * Created once, under the class lock, in getInstance().
     */
    private static StaticKV mStaticKV;
    /**
     * Static, yet filled only by the constructor, so it stays null until the instance exists;
     * lookups reach it through getInstance().
     */
    private static Map<String,String> kvMap;
    /**
     * Builds and fills the map before the instance is assigned, so getInstance() never hands out a
     * half-filled instance.
     */
    private StaticKV(){
        kvMap = new HashMap<>();
        initValue();
    }
    /**
     * Calling this early, e.g. at app start, pays the cost of building the map before the first
     * lookup; later calls do nothing more.
     */
    public static void init(){
        StaticKV.getInstance();
    }
    /**
     * synchronized so that concurrent first calls build only one instance and one map.
     */
    public static synchronized StaticKV getInstance(){
        if(mStaticKV==null){
            mStaticKV = new StaticKV();
        }
        return mStaticKV;
    }

    /**
     * Expects the Class.getName() form, such as "com.garledex.app.start.StartActivity". A simple
     * name like "StartActivity" finds nothing. Any class that has no entry returns null.
     */
    public String getNameForClassName(String className){
        // HashMap lookup; a null className also yields null rather than throwing, since no null
        // key is ever put.
        return kvMap.get(className);
    }
    /**
     * Keys come from Class.getName(), so moving or renaming a listed class changes its key along
     * with it; a page not listed here gets no label. Putting the same class twice would keep only
     * the later label.
     */
    private void initValue(){
        // The first seven entries cover the launch and sign-in flow.
        kvMap.put(StartActivity.class.getName(),"启动页");                                   //启动页
        kvMap.put(IntroduceActivity.class.getName(),"轮播页");                               //轮播页
        kvMap.put(LoginActivity.class.getName(),"登录页");                                   //登录页
        kvMap.put(AccountLoginActivity.class.getName(),"账号登录页");                        //账号登录页
        kvMap.put(RegisterActivity.class.getName(),"注册页");                                //注册页
        kvMap.put(ForgetPasswordActivity.class.getName(),"忘记密码页");                      //忘记密码页
        kvMap.put(AuthenticationActivity.class.getName(),"实名认证页");                      //实名认证页
        // Fragments are keyed exactly like activities; the map does not tell the two kinds apart.
        kvMap.put(HomeFragment.class.getName(),"接单页");                                    //接单页
        kvMap.put(MoneyFragment.class.getName(),"钱袋页面");                                 //钱袋页面
        kvMap.put(MineFragment.class.getName(),"我的页面");                                  //我的页面
        kvMap.put(MissionDetailActivity.class.getName(),"任务详情页");                       //任务详情页
        kvMap.put(ScanActivity.class.getName(),"二维码扫码页");                              //二维码扫码页
        kvMap.put(ShowScanResultActivity.class.getName(),"二维码扫码结果页");                //二维码扫码结果页
        kvMap.put(MessageListActivity.class.getName(),"消息列表页");                         //消息列表页
        kvMap.put(UserCenterActivity.class.getName(),"用户中心页");                          //用户中心页
        kvMap.put(SetNameActivity.class.getName(),"设置昵称页");                             //设置昵称页
        kvMap.put(SettingActivity.class.getName(),"设置页");                                 //设置页
        kvMap.put(MissionRequireActivity.class.getName(),"任务要求页");                      //任务要求页
        kvMap.put(MoneyDetailListActivity.class.getName(),"收入列表页");                     //收入列表页
        kvMap.put(ChangePaswordActivity.class.getName(),"修改登录密码页");                   //修改登录密码页
        kvMap.put(BindPhoneActivity.class.getName(),"绑定手机页");                           //绑定手机页
        kvMap.put(BindPhoneChangeActivity.class.getName(),"修改绑定手机页");                 //修改绑定手机页
        kvMap.put(MyInsuraceListActivity.class.getName(),"我的保障列表页");                  //我的保障列表页
        // Labels are free text: these payment entries mix forms with and without the 页 suffix,
        // e.g. 收银台 and 短信验证.
        kvMap.put(PayCenterActivity.class.getName(),"收银台");                               //收银台
        kvMap.put(ForgetPayPwdActivity.class.getName(),"忘记支付密码");                      //忘记支付密码
        kvMap.put(ForgetPayPwdBankActivity.class.getName(),"忘记支付密码_银行卡列表");       //忘记支付密码_银行卡列表
        kvMap.put(SetPayPasswordActivity.class.getName(),"设置支付密码页");                  //设置支付密码页
        kvMap.put(WithDrawActivity.class.getName(),"提现页");                                //提现页
        kvMap.put(CheckPhoneActivity.class.getName(),"短信验证");                            //短信验证
        kvMap.put(SelectPwdActivity.class.getName(),"选择设置支付密码");                     //选择设置支付密码
        // The two web-page classes get distinct labels, so the label tells the plain page from the
        // one with JS.
        kvMap.put(NomalWebActivity.class.getName(),"普通网页");                              //普通网页
        kvMap.put(WebViewActivity.class.getName(),"含有js网页");                             //含有js网页
        kvMap.put(LogoutActivity.class.getName(),"登出页");                                  //登出页
        // A slash or underscore inside a label is part of the text, not a separator: this one
        // label names the in-progress and pending tabs together.
        kvMap.put(ProcessingMissionActivity.class.getName(),"进行中/待接单_任务页");         //进行中/待接单_任务页
        kvMap.put(ImageActivity.class.getName(),"图片浏览页");                               //图片浏览页
        kvMap.put(DateMoneyActivity.class.getName(),"收入页");                               //收入页
        kvMap.put(HomeItemFragment.class.getName(),"首页关注/发现_任务页");                  //首页关注/发现_任务页
        kvMap.put(MissionFragment.class.getName(),"任务页");                                 //任务页
        // Last entry; a new page needs its own put here, keyed by its Class.getName(), to get a
        // label.
        kvMap.put(MissionItemFragment.class.getName(),"进行中/已完成/已取消_任务页");        //进行中/已完成/已取消_任务页
    }
}
