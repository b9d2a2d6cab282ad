/*
 * Entry points for the delivery screens. openJDDelivery stores the activity, loading dialog,
 * environment flags and delivery ID. It then either fetches partner info and opens JDMainActivity
 * when a login is stored, or starts JDAuthActivity. sendMsg turns a JSON message into a local
 * broadcast, which the detail activities listen for. exitJDDelivery finishes tracked activities
 * and clears login data and cookies. The holder, dialog and preference writes come before any
 * request, because later network calls read them from that shared state.
 */
package com.jd.android.open.devlivery;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.jd.android.open.devlivery.activity.JDMainActivity;
import com.jd.android.open.devlivery.api.HttpHelper;
import com.jd.android.open.devlivery.login.JDAuthActivity;
import com.jd.android.open.devlivery.login.util.CookieUtils;
import com.jd.android.open.devlivery.login.util.LoginStore;
import com.jd.android.open.devlivery.net.JDSimpleHttpCallback;
import com.jd.android.open.devlivery.ui.LoadingDialogHelper;
import com.jd.android.open.devlivery.utils.ActivityStack;
import com.jd.android.open.devlivery.utils.ContextHolder;
import com.jd.android.open.devlivery.utils.PreferenceStore;
import com.jd.mrd.network_common.constant.NetworkConstant;

public class JDDeliveryManager {

    public static void openJDDelivery(Activity context, String deliveryId) {
        // 请求参数从 ContextHolder 读取站点和人员ID，请求过程显示加载框
        ContextHolder.setContext(context);
        NetworkConstant.setDialog(LoadingDialogHelper.getInstance());
        // 运行环境：0 测试，1 预发，2 线上
        switch (2) {
            case 0:
                // Test mode sets only the develop flag and leaves the pre-release flag as stored.
                // ApiConfig checks develop first, so develop still decides the URL.
                PreferenceStore.setDevelopMode(context, true);
                break;
            case 1:
                PreferenceStore.setPreOnline(context, true);
                PreferenceStore.setDevelopMode(context, false);
                break;
            case 2:
                PreferenceStore.setPreOnline(context, false);
                PreferenceStore.setDevelopMode(context, false);
                break;
        }
        // 存储deliveryID 供后续接口使用
        PreferenceStore.setDeliveryId(context, deliveryId);
        if (LoginStore.isLogin(context)) {
            // The ID passed here is read back from preferences, not taken from the argument.
            // JDMainActivity is started only from the success callback.
            HttpHelper.fetchPartnerInfo(context, PreferenceStore.getDeliveryId(context), new JDSimpleHttpCallback(context) {
                @Override
                public <T> void onSuccessCallBack(T response, String url) {
                    JDMainActivity.start(context);
                }
            });
        } else {
            // Without a stored login the auth screen opens instead. The delivery ID was already
            // saved above, so it is in preferences after the login step.
            Intent intent = new Intent(context, JDAuthActivity.class);
            context.startActivity(intent);
        }
    }

    /**
     * 开发者测试用接口，当前为空实现
     *
     * @param context
     * @param accessToken 令牌
     * @param openId      用户id
     * @param deliveryId  该用户所属的deliveryId
     * @param siteId      该用户的站点id
     * @param staffId     该用户的员工id
     */
    public static void specifyTestAccount(Activity context,String accessToken,String openId,String deliveryId, int
            siteId, int staffId) {
    }

    /**
     * 将消息以本地广播发出，msgType 为 1 时是拦截信息通知
     * @param context
     * @param msg JSON 格式的消息
     */
    public static void sendMsg(Context context, String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        try {
            // Malformed JSON throws and is caught below, so bad input only prints a stack trace
            // and sends nothing.
            JSONObject obj = JSON.parseObject(msg);
            Integer msgType = obj.getInteger("msgType");
            // Messages without an integer msgType are dropped. For example, {"msgType":1} gets the
            // intercept action. {"msgType":2} is sent with no action, so a receiver filtering on
            // the intercept action does not get it.
            if (msgType != null) {
                Intent intent = new Intent();
                if ((msgType == 1)) {
                    intent.setAction("com.jd.android.open.devlivery.JD_DEVLIVERY_INTERCEPT");
                }
                intent.putExtra("msg", msg);
                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void exitJDDelivery(Context context) {
        // Tracked activities are finished first. Then the login store that openJDDelivery checks
        // is cleared, followed by the cookies.
        ActivityStack.getInstance().finishAllActivities();
        LoginStore.clear(context);
        CookieUtils.clearCookies(context);
    }

}
