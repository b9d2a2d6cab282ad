/*
 * Detail screen for an order that is out for delivery. initData reads waybillCode from the intent,
 * requests the order detail and registers a local receiver for the intercept action. The detail
 * response fills the views and picks one of two button sets: deliver plus cannot-deliver, or
 * reject alone when the order is intercepted. Confirming delivery posts status 80 through
 * refuseMessageInfo; on success the page finishes and broadcasts msgType 1. An intercept broadcast
 * refetches the detail and sets needNotify, so onDestroy sends msgType 1 again after
 * unregistering. Tapping the phone number dials, first requesting CALL_PHONE under code 520 when
 * needed.
 */
package com.jd.android.open.devlivery.activity;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jd.android.open.devlivery.JDDeliveryManager;
import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.api.DeliveryRequests;
import com.jd.android.open.devlivery.base.JDBaseActivity;
import com.jd.android.open.devlivery.bean.JDCrowdOrderDTO;
import com.jd.android.open.devlivery.bean.JDUpdateOrderStatusParam;
import com.jd.android.open.devlivery.config.ApiConfig;
import com.jd.android.open.devlivery.net.bean.JDResponseBean;
import com.jd.android.open.devlivery.ui.CannotOperateDialog;
import com.jd.android.open.devlivery.ui.JDFlowLayout;
import com.jd.android.open.devlivery.ui.ReceivedDialog;
import com.jd.android.open.devlivery.utils.PermissionUtils;

import java.util.Arrays;
import java.util.List;

public class JDDeliveringDetailActivity extends JDBaseActivity {
    private Button deliveryBtn, cannotDeliveryBtn, rejectBtn;
    private String waybillCode;
    private InterceptReceiver interceptReceiver;
    private LocalBroadcastManager broadcastManager;
    private IntentFilter receiverFilter;
    private boolean intercepted = false;
    /**
     * Set only by the intercept receiver. When true, onDestroy sends one msgType 1 broadcast to
     * the receivers still registered elsewhere.
     */
    private boolean needNotify = false;
    private CannotOperateDialog interceptDialog;
    /**
     * Number from the last tap, kept so the permission callback can dial it after CALL_PHONE is
     * granted. It stays empty until the number is tapped.
     */
    private String phoneNumber = "";
    /**
     * Built once in initViews and shown when CALL_PHONE is denied and no rationale may be shown.
     * Its positive button calls PermissionUtils.openPermissionSettings.
     */
    private AlertDialog permissionDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.jddelivery_activity_jddelivering_detail;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        TextView title = findViewById(R.id.tv_titlebar_title);
        title.setText(getString(R.string.jddelivery_deliverying_detail_page));
        deliveryBtn = findViewById(R.id.delivery_btn);
        deliveryBtn.setOnClickListener(this);
        cannotDeliveryBtn = findViewById(R.id.cannot_delivery_btn);
        cannotDeliveryBtn.setOnClickListener(this);
        rejectBtn = findViewById(R.id.reject_btn);
        rejectBtn.setOnClickListener(this);
        // Each dialog choice maps to an mType for JDDeliveryCannotActivity: positive gives 100 and
        // negative gives 90. Neutral only dismisses the dialog, and any other value does nothing.
        // After the cannot screen starts, this page finishes.
        interceptDialog = new CannotOperateDialog(this, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                int type;
                Intent intent = new Intent(JDDeliveringDetailActivity.this, JDDeliveryCannotActivity.class);
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    type = 100;
                } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                    type = 90;
                } else if (which == DialogInterface.BUTTON_NEUTRAL) {
                    dialog.dismiss();
                    return;
                } else {
                    return;
                }
                intent.putExtra("waybillCode", waybillCode);
                intent.putExtra("mType", type);
                startActivity(intent);
                // Finishing leads to onDestroy, which still sends the msgType 1 broadcast if an
                // intercept arrived earlier.
                finish();
            }
        });
        permissionDialog = new AlertDialog
                .Builder(activity)
                .setTitle(R.string.jddelivery_permission_request)
                .setMessage(R.string.jddelivery_call_permission_dialog_content)
                .setPositiveButton(R.string.jddelivery_ensure, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        PermissionUtils.openPermissionSettings(activity);
                    }
                })
                .create();
    }

    @Override
    protected void initListeners() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        if (getIntent() != null) {
            waybillCode = getIntent().getStringExtra("waybillCode");
            setTransportNum(waybillCode);
            // The answer comes back through onSuccessCallBack and is matched by the
            // deliveryOrderPath suffix. With no intent, nothing is requested and waybillCode stays
            // null.
            DeliveryRequests.getOrderDetail(waybillCode, this, this);
        }
        broadcastManager = LocalBroadcastManager.getInstance(this);
        interceptReceiver = new InterceptReceiver();
        receiverFilter = new IntentFilter("com.jd.android.open.devlivery.JD_DEVLIVERY_INTERCEPT");
        // The receiver stays registered until onDestroy, so intercept broadcasts sent while the
        // page is stopped still trigger a refetch.
        broadcastManager.registerReceiver(interceptReceiver, receiverFilter);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // The first two buttons are matched by id and the reject button by reference. The reject
        // path starts the cannot screen with type 90 but, unlike the dialog path, leaves this page
        // open.
        if (v.getId() == R.id.delivery_btn) {
            showConfirmDialog();
        } else if (v.getId() == R.id.cannot_delivery_btn) {
            interceptDialog.show();
        } else if (v == rejectBtn) {
            Intent intent = new Intent(this, JDDeliveryCannotActivity.class);
            intent.putExtra("waybillCode", waybillCode);
            intent.putExtra("mType", 90);
            startActivity(intent);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering before sending keeps this page's own receiver out of the msgType 1
        // broadcast below.
        broadcastManager.unregisterReceiver(interceptReceiver);
        if (needNotify) {
            JDDeliveryManager.sendMsg(this, "{\"msgType\":1}");
        }
    }

    private void showConfirmDialog() {
        // The confirm action sends status 80 with the current time in epoch milliseconds. Success
        // comes back under the refuseMessageInfo path in onSuccessCallBack.
        ReceivedDialog dialog = new ReceivedDialog(JDDeliveringDetailActivity.this,
                getString(R.string.jddelivery_order_is_ensure_received, waybillCode),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        JDUpdateOrderStatusParam param;
                        param = new JDUpdateOrderStatusParam();
                        param.setWaybillCode(waybillCode);
                        param.setStatusId(80);
                        param.setOperateTime(System.currentTimeMillis());
                        updateOrderStatus(param);
                    }
                });
        dialog.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // 520 is the only request code used here for CALL_PHONE. If the permission was granted,
        // the number saved at tap time is dialed. An empty result, such as a cancelled request,
        // counts as denied. If a rationale may be shown, a toast appears and the request repeats.
        // Otherwise, typically after the user chose not to be asked again, the settings dialog
        // opens.
        if (requestCode == 520) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                callPhone(phoneNumber);
            } else if (Build.VERSION.SDK_INT >= 23) {
                if (shouldShowRequestPermissionRationale(Manifest.permission.CALL_PHONE)) {
                    showToastRes(R.string.jddelivery_please_agree_call_permission);
                    PermissionUtils.requestPermission(activity, Manifest.permission.CALL_PHONE, 520);
                } else {
                    permissionDialog.show();
                }
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The cannot-operate dialog is dismissed every time the page stops, for example when the
        // dialer or the cannot screen comes to the front.
        interceptDialog.dismiss();
    }

    @Override
    public <T> void onSuccessCallBack(T response, String url) {
        super.onSuccessCallBack(response, url);
        // Responses are told apart by URL suffix. The detail path refreshes the whole page; the
        // refuseMessageInfo path means the status update succeeded.
        if (url.endsWith(ApiConfig.OrderPaths.deliveryOrderPath)) {
            JDResponseBean<JDCrowdOrderDTO> bean = ((JDResponseBean<JDCrowdOrderDTO>) response);
            JDCrowdOrderDTO crowdOrderDTO = bean.getData();
            // Any waybillFlag other than 1 counts as intercepted: only reject stays visible and a
            // non-cancelable notice appears. Flag 1 restores the two normal buttons and clears the
            // status text, so a refetch can switch the page either way.
            if (crowdOrderDTO.getWaybillFlag() != 1) {
                setStatus(getString(R.string.jddelivery_intercept));
                rejectBtn.setVisibility(View.VISIBLE);
                deliveryBtn.setVisibility(View.GONE);
                cannotDeliveryBtn.setVisibility(View.GONE);
                intercepted = true;
                if (intercepted) {
                    ReceivedDialog intercepteDialog = new ReceivedDialog(this,
                            getString(R.string.jddelivery_waybillCode_interrupt),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    intercepteDialog.show();
                    intercepteDialog.setCancelable(false);
                }
            } else {
                setStatus("");
                rejectBtn.setVisibility(View.GONE);
                deliveryBtn.setVisibility(View.VISIBLE);
                cannotDeliveryBtn.setVisibility(View.VISIBLE);
            }
            // Tags are split on '#'; for example "A#B" gives A and B. A string of only '#' splits
            // to an empty list, so showOrderTypes is skipped and the earlier tags stay.
            if (!TextUtils.isEmpty(crowdOrderDTO.getOrderTagName())) {
                final String delimeter = "#";
                List<String> orderTypes = Arrays.asList(crowdOrderDTO.getOrderTagName().split(delimeter));
                if (!orderTypes.isEmpty()) {
                    showOrderTypes(orderTypes);
                }
            }
            showReceiver(crowdOrderDTO.getReceiveName(), crowdOrderDTO.getReceiveMobile());
            setReceiverAddress(crowdOrderDTO.getReceiveAddress());
            setSiteName(crowdOrderDTO.getSiteName());
            StringBuilder builder = new StringBuilder();
            // For example, packageNum 2 and goodsWeight 1.5 give the package label followed by "*2
            // 1.5KG".
            builder.append(getString(R.string.jddelivery_detail_package)).append("*")
                    .append(crowdOrderDTO.getPackageNum()).append("  ").append(crowdOrderDTO.getGoodsWeight())
                    .append("KG");
            setGoodsInfo(builder.toString());
        } else if (url.endsWith("delivery/refuseMessageInfo")) {
            // The status update succeeded. The page closes and a msgType 1 message goes out
            // through sendMsg.
            finish();
            JDDeliveryManager.sendMsg(this, "{\"msgType\":1}");
        }
    }

    private void updateOrderStatus(JDUpdateOrderStatusParam param) {
        DeliveryRequests.refuseMessageInfo(param, this, this);
    }

    private void showOrderTypes(List<String> orderTypes) {
        // Earlier tags are removed before the current ones are added to the flow layout.
        JDFlowLayout flowLayout = findViewById(R.id.orderTypeName_fl);
        flowLayout.removeAllViews();
        int count = orderTypes.size();
        for (int i = 0; i < count; i++) {
            // Inflated with a null parent, so the root layout params from the item XML are not
            // applied before addView.
            View itemView = LayoutInflater.from(this).inflate(R.layout.jddelivery_item_order_type, null);
            TextView orderTypeName = itemView.findViewById(R.id.jddelivery_item_order_type_tv);
            orderTypeName.setText(orderTypes.get(i));
            flowLayout.addView(itemView);
        }
    }

    private void showReceiver(String name, final String mobile) {
        TextView receiver = findViewById(R.id.receiver_tv);
        final TextView receiveMobile = findViewById(R.id.receiveMobile_tv);
        receiver.setText(name);
        receiveMobile.setText(mobile);
        receiveMobile.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        receiveMobile.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The number is saved before any permission request, so the permission callback
                // dials this same number.
                phoneNumber = mobile;
                // Below Android M, permissions are granted at install time, so the call goes
                // straight through.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M &&
                        PermissionUtils.checkCallPermission(activity) != PackageManager.PERMISSION_GRANTED) {
                    //拨打电话权限不允许，申请权限
                    PermissionUtils.requestPermission(activity, Manifest.permission.CALL_PHONE, 520);
                } else {
                    //允许 直接拨打电话
                    callPhone(mobile);
                }
            }
        });
    }

    /**
     * ACTION_CALL dials without a confirmation step and needs CALL_PHONE. Any exception, such as a
     * missing permission or no dialer, is caught and shown as a toast.
     */
    public void callPhone(String mobile) {
        try {
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + mobile));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            showToast("拨打电话发生异常");
        }
    }

    private void setStatus(String status) {
        TextView statusTV = findViewById(R.id.status_tv);
        statusTV.setText(status);
    }

    private void setTransportNum(String transportNumText) {
        TextView transportNum = findViewById(R.id.transport_num_tv);
        // Selectable text lets the waybill code be long-pressed and copied.
        transportNum.setTextIsSelectable(true);
        transportNum.setText(transportNumText);
    }

    private void setReceiverAddress(String addressText) {
        TextView receiverAddress = findViewById(R.id.receiver_address_tv);
        receiverAddress.setText(addressText);
    }

    private void setSiteName(String siteNameText) {
        TextView siteName = findViewById(R.id.site_name_tv);
        siteName.setText(siteNameText);
    }

    private void setGoodsInfo(String infoText) {
        TextView goodsInfo = findViewById(R.id.goods_info_tv);
        goodsInfo.setText(infoText);
    }

    /**
     * 请求运单详情
     */
    private void requestDetail() {
        // Same request as initData. Its response goes through onSuccessCallBack again and
        // refreshes every view, including the button set.
        DeliveryRequests.getOrderDetail(waybillCode, activity, this);
    }

    /**
     * 拦截信息广播
     */
    private class InterceptReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // needNotify is set before the refetch, so the closing broadcast in onDestroy happens
            // whether or not the refetch succeeds.
            if ("com.jd.android.open.devlivery.JD_DEVLIVERY_INTERCEPT".equals(intent.getAction())) {
                needNotify = true;
                requestDetail();
            }
        }
    }


}
