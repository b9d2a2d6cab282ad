package com.garledex.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.garledex.app.app.WZApplication;
import com.garledex.app.app.message.MessageNumHelper;
import com.garledex.app.fragment.MainActivity;
import com.garledex.app.receiver.bean.JDBean;
import com.garledex.app.router.RouterBean;
import com.garledex.app.router.RouterHelp;
import com.garledex.app.router.RouterTools;
import com.garledex.app.utils.GsonUtil;
import com.garledex.app.utils.PageUtils;
import com.jd.android.open.devlivery.JDDeliveryManager;
import com.wz.viphrm.frame.activityqueue.AtivityQueueHealper;
import com.wz.viphrm.frame.tools.ToastTools;

import java.util.HashMap;

/**
 * Handles JPush broadcasts: registration, custom messages, notifications, opens and connection
 * changes. It acts only on the typeCode values it recognises.
 */
public class JPushNoticeReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    @Override
    public void onReceive(final Context context, Intent intent) {

        // Every exception is swallowed here, so a malformed payload or a null action never reaches
        // the caller.
        try{
            Bundle bundle = intent.getExtras();
            // Without extras nothing is logged or handled, not even a connection change.
            if (bundle == null){
                return;
            }
            // This is read once and shared by the message, notification and open branches. It may
            // be null or empty, and each branch checks that itself.
            String extras = bundle.getString("cn.jpush.android.EXTRA");

            // A null action throws in the string switch; the outer catch absorbs it.
            switch (intent.getAction()) {
                case "cn.jpush.android.intent.REGISTRATION":
                    {
                        Log.e(TAG, "[MyReceiver] 接收Registration Id : " + bundle.getString("cn.jpush.android.REGISTRATION_ID"));
                        break;
                    }
                case "cn.jpush.android.intent.MESSAGE_RECEIVED":
                    {
                        Log.e(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                        if (TextUtils.isEmpty(extras)){
                            return;
                        }

                        PushExtraDataBean mPushExtraDataBean = GsonUtil.GsonToBean(extras, PushExtraDataBean.class);

                        // Custom messages need a non-null extras before any typeCode is
                        // considered.
                        if (mPushExtraDataBean == null || mPushExtraDataBean.extras == null){
                            return;
                        }

                        switch (mPushExtraDataBean.typeCode) {
                            case "002":
                                // The logout dialog is shown only while logged in. A blank title
                                // falls back to the default text.
                                if (WZApplication.getInstance() != null && WZApplication.getInstance().isLogin()) {
                                    String title = mPushExtraDataBean.extras.title;
                                    if (TextUtils.isEmpty(title)) {
                                        title = "你的登录信息已失效，请重新登录";
                                    }
                                    HashMap bundle1 = new HashMap<>();
                                    bundle1.put("title", title);
                                    PageUtils.showLogoutForReceiver(context, bundle1);
                                }
                                break;
                            case "003"://系统消息提醒

                                // The unread-message flag is set only for a logged-in user.
                                if (WZApplication.getInstance() != null && WZApplication.getInstance().isLogin()) {

                                    MessageNumHelper.getInstance().setHasMsg(true);
                                }

                                break;
                            case "004":
                                if (mPushExtraDataBean.extras == null || TextUtils.isEmpty(
                                        mPushExtraDataBean.extras.operation)) {
                                    return;
                                }

                                // Only operation "001" acts: it serialises a new JDBean and sends
                                // it through JDDeliveryManager. Any failure shows a toast and ends
                                // handling.
                                switch (mPushExtraDataBean.extras.operation) {
                                    case "001":

                                        try {
                                            JDBean jdBean = new JDBean();
                                            Gson gson = new Gson();
                                            String msgContent = gson.toJson(jdBean).toString();
                                            JDDeliveryManager.sendMsg(context, msgContent);
                                        } catch (Exception e1) {
                                            ToastTools.showShortCenter("服务商偷了个小懒～～～");
                                            return;
                                        }

                                        break;
                                    default:
                                        break;
                                }

                                break;

                            default:
                                break;
                        }
                        break;
                    }
                case "cn.jpush.android.intent.NOTIFICATION_RECEIVED":
                    {
                        Log.e(TAG, "[MyReceiver] 接收到推送下来的通知");

                        if (TextUtils.isEmpty(extras)){
                            return;
                        }

                        PushExtraDataBean mPushExtraDataBean = GsonUtil.GsonToBean(extras, PushExtraDataBean.class);

                        // Unlike custom messages, extras may still be null at this point. The 004
                        // branch checks it before use.
                        if (mPushExtraDataBean == null){
                            return;
                        }

                        // For displayed notifications only "004" acts; "002" and "003" are handled
                        // only as custom messages.
                        switch (mPushExtraDataBean.typeCode) {

                            case "004":

                                if (mPushExtraDataBean.extras == null || TextUtils.isEmpty(
                                        mPushExtraDataBean.extras.operation)) {
                                    return;
                                }

                                switch (mPushExtraDataBean.extras.operation) {
                                    case "001":

                                        try {
                                            JDBean jdBean = new JDBean();
                                            Gson gson = new Gson();
                                            String msgContent = gson.toJson(jdBean).toString();
                                            JDDeliveryManager.sendMsg(context, msgContent);
                                        } catch (Exception e1) {
                                            ToastTools.showShortCenter("服务商偷了个小懒～～～");
                                            return;
                                        }


                                        break;
                                    default:
                                        break;
                                }

                                break;

                            default:
                                break;
                        }

                        break;
                    }
                case "cn.jpush.android.intent.NOTIFICATION_OPENED":
                    {
                        Log.e(TAG, "[MyReceiver] 用户点击打开了通知");
                        if (TextUtils.isEmpty(extras)){
                            return;
                        }

                        PushExtraDataBean mPushExtraDataBean = GsonUtil.GsonToBean(extras, PushExtraDataBean.class);
                        // This mirrors JPushClickActivity, but it uses the ForReceiver helpers
                        // with the broadcast context and does not report the open to JPush.
                        if (mPushExtraDataBean != null) {
                            switch (mPushExtraDataBean.typeCode == null ? "" : mPushExtraDataBean.typeCode) {

                                case "000":
                                    break;
                                case "001":
                                    RouterBean nBean = mPushExtraDataBean.extras == null ? null : RouterTools.toPageBean(mPushExtraDataBean.extras.androidUrl);
                                    // If the URL does not parse, only the start page opens.
                                    if (nBean == null) {
                                        PageUtils.go2PageForReceiver(context, "main/start", null);
                                        return;
                                    }

                                    // With no application instance the login state cannot be read,
                                    // so the route goes to the start page under "router_bean"
                                    // before the login check.
                                    if (WZApplication.getInstance() == null){
                                        HashMap bundle1 = new HashMap<>();
                                        bundle1.put("router_bean", nBean);
                                        PageUtils.go2PageForReceiver(context, "main/start", bundle1);
                                        return;
                                    }

                                    // When the user is logged out, the stack is cleared and the
                                    // route is dropped; the start page opens with no parameters.
                                    if (!WZApplication.getInstance().isLogin()) {
                                        AtivityQueueHealper.getInstance().finishAllActivitys();
                                        PageUtils.go2PageForReceiver(context, "main/start", null);
                                        return;
                                    }

                                    MainActivity mainActivity = (MainActivity) AtivityQueueHealper.getInstance().getActivity(MainActivity.class.getName());
                                    // A live MainActivity takes a main/main route in place after
                                    // the other activities close. Other paths open by URL.
                                    if (mainActivity != null) {

                                        if (nBean.path.equals("main/main")) {
                                            AtivityQueueHealper.getInstance().finishAllActivitysWithoutThis(MainActivity.class.getName());
                                            mainActivity.setRouterParam(nBean.param);
                                        } else {
                                            RouterHelp.goUrlForReceiver(context, mPushExtraDataBean.extras.androidUrl);
                                        }

                                    } else {
                                        // With no MainActivity, the start page gets the parsed
                                        // route under "router_bean".
                                        HashMap bundle1 = new HashMap<>();
                                        bundle1.put("router_bean", nBean);
                                        PageUtils.go2PageForReceiver(context, "main/start", bundle1);
                                    }
                                    break;
                                default:
                                    break;
                            }
                        }

                        break;
                    }
                case "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK":
                    {
                        Log.e(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));
                        break;
                    }
                case "cn.jpush.android.intent.CONNECTION":
                    {
                        // This defaults to false when the extra is absent.
                        boolean isConnected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                        Log.e(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + isConnected);
                        break;
                    }
                default:
                    {
                        Log.e(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
                        break;
                    }

            }

        }catch (Exception e){
            Log.e(TAG, "[MyReceiver] failed to handle intent", e);
        }

    }

}
