package com.garledex.app.receiver;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.garledex.app.app.WZApplication;
import com.garledex.app.fragment.MainActivity;
import com.garledex.app.router.RouterBean;
import com.garledex.app.router.RouterHelp;
import com.garledex.app.router.RouterTools;
import com.garledex.app.utils.GsonUtil;
import com.garledex.app.utils.PageUtils;
import com.wz.viphrm.frame.activityqueue.AtivityQueueHealper;
import com.wz.viphrm.frame.tools.ToastTools;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened when a push notification is tapped. It parses the payload, routes by typeCode, reports
 * the open to JPush, and then finishes.
 */
public class JPushClickActivity extends AppCompatActivity {
    private static final String TAG = "OpenClickActivity";

    private static final String KEY_MSGID = "msg_id";
    private static final String KEY_WHICH_PUSH_SDK = "rom_type";
    private static final String KEY_TITLE = "n_title";
    private static final String KEY_CONTENT = "n_content";
    private static final String KEY_EXTRAS = "n_extras";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ToastTools.showShortCenter("点击Activity");
        handleOpenClick();
    }

    private void handleOpenClick() {
        Log.d(TAG, "用户点击打开了通知");

        //消息数据
        String data = null;

        //获取intent中的data
        if (getIntent().getData() != null){
            // The intent's data URI takes precedence; JMessageExtra is read only when the URI
            // gives nothing.
            data = getIntent().getData().toString();
        }

        //获取intent中的JMessageExtra
        if (TextUtils.isEmpty(data) && getIntent().getExtras() != null){
            data = getIntent().getExtras().getString("JMessageExtra");
        }
        Log.w(TAG, "msg content is " + data);
        //data为空时直接结束

        if (TextUtils.isEmpty(data)){
            finish();
            return;
        }

        try {
            JSONObject contentJson = new JSONObject(data);
            String msgId = contentJson.optString(KEY_MSGID);
            // A missing rom_type reads as 0 and is narrowed to a byte for
            // reportNotificationOpened.
            byte whichPushSDK = (byte) contentJson.optInt(KEY_WHICH_PUSH_SDK);
            // getString throws when n_extras is absent, so control lands in the catch, which
            // finishes without reporting the open.
            String extas = contentJson.getString(KEY_EXTRAS);

            if (TextUtils.isEmpty(data)) {//data为空时直接结束
                finish();
                return;
            }

            PushExtraDataBean extraBean = GsonUtil.GsonToBean(extas,
                    PushExtraDataBean.class);

            if (extraBean != null) {

                switch (extraBean.typeCode == null ? "" : extraBean.typeCode) {

                    case "000":

                        break;
                    case "001":

                        RouterBean nBean = extraBean.extras == null ? null : RouterTools.toPageBean(extraBean.extras.androidUrl);

                        // If the URL does not parse, go to the start page. Returning skips the
                        // report further down, so the open is reported here first.
                        if (nBean == null) {
                            PageUtils.go2Page(WZApplication.getInstance(), "main/start", null);
                            JPushInterface.reportNotificationOpened(JPushClickActivity.this,msgId,whichPushSDK);
                            finish();
                            return;
                        }

                        // If the user is logged out, the whole activity stack is cleared and the
                        // start page opens without the route.
                        if (!WZApplication.getInstance().isLogin()) {
                            AtivityQueueHealper.getInstance().finishAllActivitys();
                            PageUtils.go2Page(WZApplication.getInstance(), "main/start", null);
                            JPushInterface.reportNotificationOpened(JPushClickActivity.this,msgId,whichPushSDK);
                            finish();
                            return;
                        }

                        MainActivity mainActivity = (MainActivity) AtivityQueueHealper.getInstance().getActivity(MainActivity.class.getName());
                        // When MainActivity is alive, a main/main route is handed to it in place
                        // after the other activities close. Any other route opens by URL.
                        if (mainActivity != null) {

                            if (nBean.path.equals("main/main")) {
                                AtivityQueueHealper.getInstance().finishAllActivitysWithoutThis(MainActivity.class.getName());
                                mainActivity.setRouterParam(nBean.param);
                            } else {
                                RouterHelp.goUrl(WZApplication.getInstance(), extraBean.extras.androidUrl);
                            }

                        } else {
                            // With no MainActivity, the start page is given the parsed route under
                            // "router_bean".
                            HashMap bundle = new HashMap<>();
                            bundle.put("router_bean", nBean);
                            PageUtils.go2Page(JPushClickActivity.this, "main/start", bundle);

                        }

                        break;

                    default:
                        break;
                }
            }
            // Reached for type 000, for unknown types and for a null bean, as well as for a routed
            // 001.
            JPushInterface.reportNotificationOpened(JPushClickActivity.this,msgId,whichPushSDK);
            finish();
        } catch (JSONException e){
            finish();
        }
    }
}
