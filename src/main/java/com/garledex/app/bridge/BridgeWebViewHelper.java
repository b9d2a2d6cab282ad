/*
 * Connects a JS-bridge web view to its hosting activity. It configures the web engine, registers
 * named handlers the page calls for native features (dialogs, pickers, navigation, scanning,
 * photos, uploads, HTTP, location and user-state updates), and calls page-side handlers when
 * native events happen. Handlers whose answer comes later store the page's CallBackFunction in a
 * field, and the activity must forward onActivityResultMethod, onEventTransfer, locationSuccess or
 * locationFail so that stored callback gets answered. The activity is expected to construct the
 * helper, call initMethod (which also registers three broadcast receivers) and optionally
 * setActionbar or setRefreshViewList, then load a page, relay lifecycle calls, and finally call
 * onDestroyView to unregister the receivers and destroy the view.
 */
package com.garledex.app.bridge;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.os.Build;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.google.gson.Gson;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.garledex.app.R;
import com.garledex.app.app.WZApplication;
import com.garledex.app.bridge.bean.ActionBean;
import com.garledex.app.bridge.bean.BackActionBean;
import com.garledex.app.bridge.bean.BackStringBean;
import com.garledex.app.bridge.bean.BackTimeBean;
import com.garledex.app.bridge.bean.BankCountBean;
import com.garledex.app.bridge.bean.ConfirmBackBean;
import com.garledex.app.bridge.bean.ConfirmBean;
import com.garledex.app.bridge.bean.ContractCountBean;
import com.garledex.app.bridge.bean.GetOpenId;
import com.garledex.app.bridge.bean.HttpBean;
import com.garledex.app.bridge.bean.InputTextBean;
import com.garledex.app.bridge.bean.LoadTextBean;
import com.garledex.app.bridge.bean.LocalImage;
import com.garledex.app.bridge.bean.LocalPageBackBean;
import com.garledex.app.bridge.bean.LocalPageBean;
import com.garledex.app.bridge.bean.NotifyLocalBean;
import com.garledex.app.bridge.bean.OpenCenterBean;
import com.garledex.app.bridge.bean.OpenidBean;
import com.garledex.app.bridge.bean.PathBean;
import com.garledex.app.bridge.bean.PhoneInfo;
import com.garledex.app.bridge.bean.PhoneNumberBean;
import com.garledex.app.bridge.bean.PickerImageBean;
import com.garledex.app.bridge.bean.PickerTimeBean;
import com.garledex.app.bridge.bean.ReceivingVoucherBean;
import com.garledex.app.bridge.bean.RightTitleBean;
import com.garledex.app.bridge.bean.ScanResultBean;
import com.garledex.app.bridge.bean.SheetBack;
import com.garledex.app.bridge.bean.StringData;
import com.garledex.app.bridge.bean.TakePhotoBean;
import com.garledex.app.bridge.bean.TitleInfo;
import com.garledex.app.bridge.bean.ToastBean;
import com.garledex.app.bridge.bean.UploadImageBackBean;
import com.garledex.app.bridge.bean.UploadImageBean;
import com.garledex.app.bridge.bean.UserLocationInfo;
import com.garledex.app.bridge.bean.ViewMentBean;
import com.garledex.app.bridge.bean.WebPathBean;
import com.garledex.app.bridge.bean.WifiSSID;
import com.garledex.app.home.scan.ScanActivity;
import com.garledex.app.http.response.BanksResItem;
import com.garledex.app.mine.bean.SheetBean;
import com.garledex.app.mine.widget.SheetViewManager;
import com.garledex.app.router.RouterHelp;
import com.garledex.app.utils.DateUtil;
import com.garledex.app.utils.GsonUtil;
import com.garledex.app.utils.MoreFileUploadUtils;
import com.garledex.app.utils.OkHttpUtil;
import com.garledex.app.utils.PageUtils;
import com.garledex.app.utils.PublicDialogUtils;
import com.garledex.app.utils.ScreenUtil;
import com.garledex.app.utils.SendMessUtil;
import com.garledex.app.utils.VersionUtil;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.sdk.CookieManager;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.wz.viphrm.frame.base.bean.UserInfo;
import com.wz.viphrm.frame.base.view.BaseActivity;
import com.wz.viphrm.frame.base.view.anim.PageAnimConstant;
import com.wz.viphrm.frame.jsbridge.BridgeHandler;
import com.wz.viphrm.frame.jsbridge.BridgeWebView;
import com.wz.viphrm.frame.jsbridge.BridgeWebViewClient;
import com.wz.viphrm.frame.jsbridge.CallBackFunction;
import com.wz.viphrm.frame.network.location.FastLocationHelper;
import com.wz.viphrm.frame.storage.db.DBCache;
import com.wz.viphrm.frame.tools.DeviceInfoUtil;
import com.wz.viphrm.frame.tools.NetStatusUtil;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.tools.ToastTools;
import com.wz.viphrm.frame.transfer.EventTransfer;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.pickview.OptionsPickerView;
import com.wz.viphrm.frame.widget.pickview.TimePickerView;
import com.wz.viphrm.frame.widget.pickview.listener.OnDismissListener;
import com.wz.viphrm.frame.widget.pictureselector.PictureSelectorHelp;
import com.wz.viphrm.frame.widget.place.PlaceView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Each instance binds one activity to one web view. The callback fields below keep only the latest
 * request of each kind, so a second request of the same kind replaces the first before it is
 * answered.
 */
public class BridgeWebViewHelper {
    public BaseActivity mContext;
    public BridgeWebView mWebView;
    private NetworkBroadcastReceiver networkReceiver;
    private LogoutBroadcastReceiver logoutReceiver;
    private GetDataReceiver getDataReceiver;
    /**
     * Callbacks saved by get_location, openLocalPage, photo_camera and image_picker. They are
     * answered later from locationSuccess or locationFail, onEventTransfer and
     * onActivityResultMethod.
     */
    private CallBackFunction mLocationFunction,mLocalPageFunction,mTakePhotoFunction,mImagePickerFunction;
    /**
     * Saved by scan_code and answered in onActivityResultMethod once the scan activity returns its
     * result.
     */
    private CallBackFunction mScanResultFunction;

    /**
     * Last address loaded; the retry button in showPlaceView reloads it.
     */
    String url;
    /**
     * Optional hook run after every finished page load, set through handlePageFinish.
     */
    BackAction action;
    /**
     * Time in milliseconds of the last page finish that notified the page. It starts at 0, so the
     * first finish always passes the 1000 ms check.
     */
    private long firstTime;
    /**
     * Read only in initMethod when the app cache is enabled, so setUseCache has an effect only if
     * it is called before initMethod.
     */
    boolean isUseCache = true;
    /**
     * Kept in fields so setBack can close an open picker instead of leaving the page.
     */
    private OptionsPickerView mPvOptions;
    private TimePickerView mPvTime;
    /**
     * Last "pop" value received from a child page opened with request code 1000.
     */
    String pop;
    /**
     * Passing typeAdaptation as the constructor type turns on zoom and single-column layout in
     * initMethod. Any other value, including typeNormal or null, keeps the default settings.
     */
    public static final String typeNormal = "typeNormal";//正常使用
    public static final String typeAdaptation = "typeAdaptation";
    private String typeCode;
    OpenCenterBean bean;
    private SmartRefreshLayout mRefreshView;
    /**
     * Two flags set by the page: index 0 allows pull-down refresh and index 1 allows load-more.
     * Both start false when setRefreshViewList creates the array.
     */
    private boolean[] refreshStatus;


    /**
     * Without a type, typeCode stays null and initMethod uses the normal settings. Without a text
     * view, call_showStatusView does nothing.
     */
    public BridgeWebViewHelper(BaseActivity context, BridgeWebView web) {
        this.mContext = context;
        mWebView = web;
    }

    /**
     * Keeps the text view that call_showStatusView shows or hides; the type stays null, so normal
     * settings apply.
     */
    public BridgeWebViewHelper(BaseActivity context, BridgeWebView web,TextView textView) {
        this.mContext = context;
        mWebView = web;
        mTipsText = textView;
    }

    /**
     * The type string selects the settings branch in initMethod; no status text view is kept.
     */
    public BridgeWebViewHelper(BaseActivity context, BridgeWebView web,String type) {
        this.mContext = context;
        mWebView = web;
        typeCode=type;
    }

    /**
     * Combines a settings type with a status text view for call_showStatusView.
     */
    public BridgeWebViewHelper(BaseActivity context, BridgeWebView web,String type,TextView textView) {
        this.mContext = context;
        mWebView = web;
        typeCode=type;
        mTipsText = textView;
    }

    /**
     * 列表刷新控件
     */
    public void setRefreshViewList(SmartRefreshLayout refreshView) {
        // The enable_* and end_* handlers that write into this array are registered only here, so
        // this must run before the page sends those messages.
        refreshStatus = new boolean[2];
        mRefreshView = refreshView;
        // Gestures are enabled only at the page edges. Mid-scroll disables both, the top enables
        // refresh if refreshStatus[0] is set, and the end enables load-more if refreshStatus[1] is
        // set. For example, after enable_pullup_refresh, scrolling to the bottom allows load-more,
        // but pulling at the top does nothing until enable_pulldown_refresh arrives.
        mWebView.setOnScrollChangeListener(new BridgeWebView.OnScrollChangeListener() {
            @Override
            public void onPageEnd(int l, int t, int oldl, int oldt) {
                // Skips the change when either gesture is already enabled, for instance refresh
                // just enabled by onPageTop.
                if (!mRefreshView.isEnableLoadMore() && !mRefreshView.isEnableRefresh()) {//不在刷新状态
                    if (refreshStatus[1]) {//还能加载更多
                        mRefreshView.setEnableLoadMore(true);
                        mRefreshView.setEnableRefresh(false);
                    } else {
                        mRefreshView.setEnableLoadMore(false);
                        mRefreshView.setEnableRefresh(false);
                    }
                }
            }

            @Override
            public void onPageTop(int l, int t, int oldl, int oldt) {
                if (refreshStatus[0]) {//能刷新
                    mRefreshView.setEnableLoadMore(false);
                    mRefreshView.setEnableRefresh(true);
                } else {
                    mRefreshView.setEnableLoadMore(false);
                    mRefreshView.setEnableRefresh(false);
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                mRefreshView.setEnableLoadMore(false);
                mRefreshView.setEnableRefresh(false);
            }
        });
        // Both gestures start disabled until the first scroll event reaches a page edge.
        mRefreshView.setEnableLoadMore(false);
        mRefreshView.setEnableRefresh(false);
        // Pull-down and load-more only notify the page. The spinners keep running until the page
        // sends end_pulldown_refreshing or end_pullup_refreshing.
        mRefreshView.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                mWebView.callHandler("Microseer.onPullDownRefresh", null, new CallBackFunction() {
                    @Override
                    public void onCallBack(String response) {
                    }
                });
            }
        });

        mRefreshView.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                mWebView.callHandler("Microseer.onPullUpRefresh", null, new CallBackFunction() {
                    @Override
                    public void onCallBack(String response) {
                    }
                });
            }
        });


        // Stops the refresh spinner and disables both gestures again. The next scroll to an edge
        // re-enables them from refreshStatus.
        mWebView.registerHandler("end_pulldown_refreshing", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (mRefreshView != null) {
                    mRefreshView.finishRefresh();
                    mRefreshView.setEnableLoadMore(false);
                    mRefreshView.setEnableRefresh(false);
                }
            }

        });

        // Clears the load-more flag, so later scrolls to the end leave load-more disabled.
        mWebView.registerHandler("end_pullup_endRefreshingWithNoMoreData", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (mRefreshView != null) {//没有更多数据
                    refreshStatus[1] = false;
                }
            }

        });

        // Sets the load-more flag back, which has the same effect as enable_pullup_refresh.
        mWebView.registerHandler("end_pullup_resetNoMoreData", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (mRefreshView != null) {//有更多数据
                    refreshStatus[1] = true;
                }

            }

        });

        // Stops the load-more spinner and disables both gestures until the next edge scroll.
        mWebView.registerHandler("end_pullup_refreshing", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                if (mRefreshView != null) {
                    mRefreshView.finishLoadMore();
                    mRefreshView.setEnableLoadMore(false);
                    mRefreshView.setEnableRefresh(false);
                }
            }

        });

        // The enable_* handlers only set flags; gestures switch on at the next scroll event that
        // reaches an edge.
        mWebView.registerHandler("enable_pulldown_refresh", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                refreshStatus[0] = true;
            }

        });

        mWebView.registerHandler("enable_pullup_refresh", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                refreshStatus[1] = true;
            }

        });

    }

    /**
     * Loads address with build appended as a suffix: address "page" with build "?v=3" loads
     * "page?v=3". The url field keeps only address, so the retry button reloads it without the
     * suffix. An empty address does nothing, and any exception from loading shows a failure toast.
     */
    public void setLoadUrl(String build,String address) {
        try {
            if (!TextUtils.isEmpty(address)) {
                url = address;
                if (!TextUtils.isEmpty(build)) {
                    mWebView.loadUrl((address + build));
                }else {
                    mWebView.loadUrl((address));
                }
            }

        } catch (Exception e) {
            ToastTools.showShortCenter("加载失败");
        }
    }

    /**
     * Treats the argument as HTML markup rather than an address and loads it with loadData. When
     * offline it shows the placeholder instead.
     */
    public void setLoadDataUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            if (!NetStatusUtil.isNetworkAvailable(mContext)) {
                showPlaceView();
            } else {
                mWebView.loadData(url,"text/html; charset=UTF-8",null);
            }
        }
    }

    /**
     * Empty input is ignored. When offline, the placeholder view is shown instead of loading.
     */
    public void setLoadUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            this.url = url;
            if (!NetStatusUtil.isNetworkAvailable(mContext)) {
                showPlaceView();
            } else {
                mWebView.loadUrl(url);
            }
        }
    }

    public void setUseCache(boolean isUseCache) {
        this.isUseCache = isUseCache;
    }


    //注册登出广播
    public void registerLogoutListen() {
        // The receiver is created lazily and kept in a field so onDestroyView can unregister it. A
        // non-null field means registration has happened.
        if (logoutReceiver == null) {
            logoutReceiver = new LogoutBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("logout");
        // Highest priority, so for ordered broadcasts this receiver runs before lower-priority
        // ones.
        intentFilter.setPriority(Integer.MAX_VALUE);
        mContext.registerReceiver(logoutReceiver, intentFilter);
    }

    //注册网络状态变化广播
    public void registerNetworkListen() {
        if (networkReceiver == null) {
            networkReceiver = new NetworkBroadcastReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        // Listens for the system connectivity-change action. Each change is reported to the page
        // as a type string by NetworkBroadcastReceiver.
        intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
        intentFilter.setPriority(Integer.MAX_VALUE);
        mContext.registerReceiver(networkReceiver, intentFilter);
    }

    //注册前一个页面传值广播
    public void registerGetDataListen() {
        if (getDataReceiver == null) {
            getDataReceiver = new GetDataReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        // Custom "getData" action; the receiver forwards the intent's "getData" extra to the page.
        intentFilter.addAction("getData");
        intentFilter.setPriority(Integer.MAX_VALUE);
        mContext.registerReceiver(getDataReceiver, intentFilter);
    }

    /**
     * Binds the bar first so tvCenter exists before the title is set.
     */
    public void setActionbar(RelativeLayout rl, String title) {
        setActionbar(rl);
        tvCenter.setText(title);
    }

    /**
     * Looks up the bar's views by fixed ids, so the layout passed in must contain them. It also
     * registers the two title handlers, so it must run before the page sets titles.
     */
    public void setActionbar(RelativeLayout rl) {
        rlLeft=rl.findViewById(R.id.rl_left);
        rlCenter=rl.findViewById(R.id.rl_center);
        rlRight=rl.findViewById(R.id.rl_right);
        tvLeft=rl.findViewById(R.id.tv_left);
        tvCenter=rl.findViewById(R.id.tv_center);
        tvRight=rl.findViewById(R.id.tv_right);
        imgLeft=rl.findViewById(R.id.img_left);
        imgCenter=rl.findViewById(R.id.img_center);
        imgRight=rl.findViewById(R.id.img_right);
        mWebView.registerHandler("set_navigationbar_title", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // An empty title hides the whole bar; a non-empty one shows it and hides the
                // center image.
                TitleInfo titleInfo = GsonUtil.GsonToBean(data, TitleInfo.class);
                imgCenter.setVisibility(View.GONE);
                tvCenter.setText(titleInfo.getTitle());
                rl.setVisibility(TextUtils.isEmpty(titleInfo.getTitle())?View.GONE:View.VISIBLE);
            }

        });
        mWebView.registerHandler("set_navigationbar_right_title", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Null JSON leaves the right button as it was. An empty title blanks it and makes
                // it non-clickable, so taps no longer reach the page.
                RightTitleBean titleInfo = GsonUtil.GsonToBean(data, RightTitleBean.class);
                if(titleInfo==null){
                    return;
                }

                if(TextUtils.isEmpty(titleInfo.getTitle())){
                    rlRight.setClickable(false);
                    tvRight.setText("");
                }else {
                    rlRight.setClickable(true);
                    tvRight.setText(titleInfo.getTitle());
                    if(!TextUtils.isEmpty(titleInfo.getColor())){
                        // An unparsable color string is ignored and the previous text color stays.
                        try {
                            tvRight.setTextColor(Color.parseColor(titleInfo.getColor()));
                        }catch (Exception e){

                        }
                    }
                }

            }

        });


        // The left button runs the same back flow as setBack, which lets the page decide.
        rlLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setBack();
            }
        });

        // The right button only notifies the page; its reply is just logged.
        rlRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mWebView.callHandler("Microseer.onNavigationRightButtonPressed", null, new CallBackFunction() {
                    @Override
                    public void onCallBack(String response) {
                        Log.d("aaaa", response + "--");
                    }
                });
            }
        });
    }

    /**
     * Registers get_location and hands the request to the listener, which is expected to call
     * locationSuccess or locationFail. Both answer through the saved mLocationFunction.
     */
    public void getLocation(final BridgeListener listener) {
        mWebView.registerHandler("get_location", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                mLocationFunction=function;
                listener.setData(data, function);
            }

        });
    }

    /**
     * Closes an open option or time picker first and stops there. Otherwise it asks the page
     * whether to leave: action 0 leaves via doBack, and any other value forwards the press to the
     * page's own back handler. A 200 ms timer leaves anyway if no reply has set isCanFinish. A
     * page that replies after 50 ms sets the flag so the timer does nothing, while a page without
     * the handler is closed at 200 ms.
     */
    void setBack() {
        if (mPvOptions != null && mPvOptions.isShowing()) {
            mPvOptions.dismiss();
            return;
        } else if (mPvTime != null && mPvTime.isShowing()) {
            mPvTime.dismiss();
            return;
        }

        // Reset before asking, so the timer sees false unless this request's reply arrives.
        isCanFinish = false;
        mWebView.callHandler("Microseer.setupNavigationBack", null, new CallBackFunction() {
            @Override
            public void onCallBack(String response) {
                isCanFinish = true;
                ActionBean bean = GsonUtil.GsonToBean(response, ActionBean.class);

                if (bean.getAction() == 0) {
                    mContext.doBack();
                } else {
                    mWebView.callHandler("Microseer.onBackButtonPressed", null, new CallBackFunction() {
                        @Override
                        public void onCallBack(String response) {
                        }
                    });
                }
            }
        });

        // A Handler created without a looper uses the current thread's looper, so setBack must run
        // on a looper thread such as the main thread.
        new Handler().postDelayed(runnable, 200);
    }

    private boolean isCanFinish;
    /**
     * Fallback posted by setBack; it leaves the page only while no reply has arrived.
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if (!isCanFinish) {
                mContext.doBack();
            }
        }
    };

    /**
     * Returning true consumes every long press, so the web view's default long-press behaviour
     * never runs.
     */
    void noLongClick() {
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
    }

    /**
     * The action runs on every page finish, after the debounced ready notification, and is not
     * itself debounced.
     */
    void handlePageFinish(BackAction action) {
        this.action = action;
    }

    interface BackAction {
        void back();
    }

    /**
     * Maps NetStatusUtil codes 0 to 5 to the strings the page expects. For example, code 1 sends
     * "wifi", and a code outside 0 to 5 sends an empty string.
     */
    private class NetworkBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            int netType = NetStatusUtil.getNetWorkStatus(mContext);
            String type = "";
            switch (netType) {
                case 2:
                    type = "2g";
                    break;
                case 3:
                    type = "3g";
                    break;
                case 4:
                    type = "4g";
                    break;
                case 5:
                    type = "none";
                    break;
                case 0:
                    type = "unknown";
                    break;
                case 1:
                    type = "wifi";
                    break;
            }

            mWebView.callHandler("Microseer.onListenNetwork", type, new CallBackFunction() {
                @Override
                public void onCallBack(String response) {
                }
            });


        }
    }

    /**
     * Forwards only a non-empty "logout" extra; broadcasts without it are ignored.
     */
    private class LogoutBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            if (!TextUtils.isEmpty(intent.getStringExtra("logout"))) {
                String logoutStr = intent.getStringExtra("logout");
                mWebView.callHandler("Microseer.onListenLogout", logoutStr, new CallBackFunction() {
                    @Override
                    public void onCallBack(String response) {
                    }
                });
            }
        }
    }

    /**
     * Passes the "getData" extra, possibly null, to the page, and calls abortBroadcast inside the
     * page's reply.
     */
    private class GetDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String data = intent.getStringExtra("getData");
            mWebView.callHandler("Microseer.onPrevNavigationBack", data, new CallBackFunction() {
                @Override
                public void onCallBack(String response) {
                    abortBroadcast();
                }
            });
        }
    }

    /**
     * Optional placeholder shown on load errors or when offline.
     */
    private PlaceView mPlaceView;

    /**
     * Without a placeholder view, showPlaceView returns at once, so load errors leave the web view
     * as it is.
     */
    public void setPlaceView(PlaceView placeView) {
        mPlaceView = placeView;
    }

    /**
     * Shows the placeholder with a retry listener. When online it shows the request-error state;
     * when offline, the no-network state.
     */
    public void showPlaceView() {
        if (mPlaceView == null) {
            return;
        }
        mPlaceView.setVisibility(View.VISIBLE);
        mPlaceView.setPlaceViewListener(new PlaceView.PlaceViewListener() {
            @Override
            public void onButtonClick() {
                //点击刷新
                if (!NetStatusUtil.isNetworkAvailable(mContext)) {
                    // Retry does nothing while still offline. Once online, it hides the
                    // placeholder and reloads the stored url.
                    return;
                }
                mPlaceView.setVisibility(View.GONE);
                mWebView.loadUrl(url);
            }
        });
        if (NetStatusUtil.isNetworkAvailable(mContext)) {
            mPlaceView.showErrRequest();
        } else {
            mPlaceView.showNoNet();
        }
    }

    /**
     * Action bar views filled by setActionbar. They stay null if it is never called, and the title
     * handlers are registered only there.
     */
    ImageView imgLeft, imgCenter, imgRight;
    TextView tvLeft, tvCenter, tvRight;
    RelativeLayout rlLeft, rlCenter, rlRight;


    /**
     * Configures the engine, installs the web view client, and registers the broadcast receivers
     * and most page handlers. Call it once before loading a page, because each call registers all
     * three receivers again.
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initMethod() {
        // Starts from an empty cache with cookies accepted. The database and app cache live under
        // the webcache folder of the app's files directory.
        mWebView.clearCache(true);
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.acceptCookie();
        String cacheDirPath = mContext.getFilesDir().getAbsolutePath() + "/webcache";
        // A color of 0 is fully transparent, so the view's own background does not cover what lies
        // behind it.
        mWebView.setBackgroundColor(0);
        mWebView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        mWebView.getSettings().setDatabasePath(cacheDirPath);
        mWebView.getSettings().setAppCachePath(cacheDirPath);
        mWebView.getSettings().setAppCacheEnabled(isUseCache);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setLoadsImagesAutomatically(true);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // 兼容模式：不加载不安全的脚本
            mWebView.getSettings().setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // Adaptation mode adds zoom and single-column layout, and replaces the mixed-content mode
        // with 0, which is Android's always-allow value. File access is already on from the
        // settings above.
        if (typeAdaptation.equals(typeCode)) {
            mWebView.getSettings().setSupportZoom(true);
            mWebView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWebView.getSettings().setMixedContentMode(0);
            }

            mWebView.getSettings().setAllowFileAccess(true);
        }

        // Appends a fixed suffix to the engine's user agent, which pages can test for.
        String user = mWebView.getSettings().getUserAgentString();
        mWebView.getSettings().setUserAgentString(user + ";Microseer");

        // The client keeps the bridge's own handling through its super calls and adds the ready
        // notification, the placeholder on errors, and URL interception.
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Debounce: the ready call and getData run at most once per 1000 ms. Finishes at
                // t=0 and t=400 notify once, and a third at t=1500 notifies again.
                long current = System.currentTimeMillis();
                if (current - firstTime > 1000) {
                    firstTime = current;
                    view.getSettings().setJavaScriptEnabled(true);

                    mWebView.callHandler("Microseer.ready", null, new CallBackFunction() {
                        @Override
                        public void onCallBack(String response) {
                        }
                    });
                    getData();
                }

                // The optional finish hook runs on every finish, even those the debounce skipped.
                if (action != null) {
                    action.back();
                }
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // The older error callback shows the placeholder for every error it reports.
                showPlaceView();
            }

            @Override
            public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
                if (webResourceRequest.isForMainFrame()) {//子资源（图片、脚本）出错不盖住已加载的页面
                    showPlaceView();
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Script is switched on again at every load start, and again at each debounced
                // finish.
                view.getSettings().setJavaScriptEnabled(true);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {

                // URLs that SendMessUtil.handleSign reports as handled are consumed and not
                // loaded; all other URLs go to the bridge client.
                if (SendMessUtil.handleSign(url,mContext)) {
                    return true;
                }
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        // All three receivers are registered here, so onDestroyView must run to unregister them.
        registerGetDataListen();
        registerLogoutListen();
        registerNetworkListen();

        mWebView.registerHandler("get_openId", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Always answers with isSuccess "success". The openId is the login token, or an
                // empty string when no token is stored.
                String token = WZApplication.getInstance().getLoginToken();
                GetOpenId getOpenId = new GetOpenId();
                getOpenId.setIsSuccess("success");
                if (!StringUtils.isEmpty(token)) {
                    getOpenId.setOpenId(token);
                    function.onCallBack(GsonUtil.GsonString(getOpenId));
                } else {
                    getOpenId.setOpenId("");
                    function.onCallBack(GsonUtil.GsonString(getOpenId));
                }
            }

        });

        mWebView.registerHandler("show_login_view", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Answers with the current token and a fixed isLogin marker; no login screen is
                // opened here.
                String token = WZApplication.getInstance().getLoginToken();
                OpenidBean open_id = new OpenidBean();
                open_id.setIsLogin("isLogin");
                open_id.setOpenId(token);
                function.onCallBack(GsonUtil.GsonString(open_id));
            }

        });

        mWebView.registerHandler("network_type", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Same code-to-string mapping as NetworkBroadcastReceiver, answered once per
                // request.
                int netType = NetStatusUtil.getNetWorkStatus(mContext);
                String type = "";
                switch (netType) {
                    case 2:
                        type = "2g";
                        break;
                    case 3:
                        type = "3g";
                        break;
                    case 4:
                        type = "4g";
                        break;
                    case 5:
                        type = "none";
                        break;
                    case 0:
                        type = "unknown";
                        break;
                    case 1:
                        type = "wifi";
                        break;
                }
                function.onCallBack(type);
            }

        });

        mWebView.registerHandler("call_telephone", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // ACTION_DIAL opens the dialer with the number filled in but does not place the
                // call. An empty number does nothing.
                PhoneNumberBean bean = GsonUtil.GsonToBean(data, PhoneNumberBean.class);
                if (TextUtils.isEmpty(bean.getPhoneNumber())) {
                    return;
                }
                Intent intent = new Intent(Intent.ACTION_DIAL,
                        Uri.parse("tel:" + bean.getPhoneNumber()));

                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mContext.startActivity(intent);
            }

        });

        mWebView.registerHandler("back_PrePage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                mContext.doBack();
            }

        });

        mWebView.registerHandler("navigation_to", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens a new web page activity with request code 1000, so its "pop" result comes
                // back through onActivityResultMethod. The first branch needs a path containing
                // "moneybag" and parameters whose JSON contains "isCanGoBack", and passes an empty
                // close value. Otherwise, any path containing "http" opens with close set to
                // "close". Paths matching neither open nothing.
                Logger.json(data);
                PathBean pathBean = GsonUtil.GsonToBean(data, PathBean.class);
                // Empty when there are no parameters, so the "isCanGoBack" test fails and only the
                // second branch can match.
                String pushData = "";
                if (pathBean.getParameters() != null) {
                    pushData = GsonUtil.GsonString(pathBean.getParameters());
                }
                if (!TextUtils.isEmpty(pathBean.getPath()) && pathBean.getPath().contains("moneybag") && pushData.contains("isCanGoBack")) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("url", pathBean.getPath());
                    hashMap.put("close", "");
                    hashMap.put("type", "");
                    if (!TextUtils.isEmpty(pathBean.getTitle())) {
                        hashMap.put("title", pathBean.getTitle());
                    }
                    hashMap.put("push_data", pushData);
                    PageUtils.go2Page(mContext, "main/web_webpage", hashMap, 1000);

                } else if (!TextUtils.isEmpty(pathBean.getPath()) && pathBean.getPath().contains("http")) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("url", pathBean.getPath());
                    hashMap.put("close", "close");
                    hashMap.put("type", "");
                    if (!TextUtils.isEmpty(pathBean.getTitle())) {
                        hashMap.put("title", pathBean.getTitle());
                    }
                    hashMap.put("push_data", pushData);
                    PageUtils.go2Page(mContext, "main/web_webpage", hashMap, 1000);
                }
            }

        });


        mWebView.registerHandler("navigation_webView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the path with close set but with no title or push_data; empty paths are
                // ignored.
                Logger.json(data);
                WebPathBean pathBean = GsonUtil.GsonToBean(data, WebPathBean.class);
                if (!TextUtils.isEmpty(pathBean.getPath())) {
                    HashMap<String, String> hashMap = new HashMap<String, String>();
                    hashMap.put("url", pathBean.getPath());
                    hashMap.put("close", "close");
                    hashMap.put("type", "");
                    PageUtils.go2Page(mContext, "main/web_webpage", hashMap, 1000);
                }
            }

        });

        mWebView.registerHandler("call_showStatusView", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Needs the text view from the constructor. An isShow value of 1 shows it with the
                // given colors and title, and any other value hides it. Unparsable JSON or colors
                // show an error toast and hide the view.
                if(null == mTipsText)
                    return;
                try{
                    TipsBean bean = GsonUtil.GsonToBean(data, TipsBean.class);
                    if(null != bean){
                        if(bean.isShow == 1){
                            mTipsText.setVisibility(View.VISIBLE);
                            mTipsText.setBackgroundColor(Color.parseColor(bean.backColor));
                            mTipsText.setTextColor(Color.parseColor(bean.textColor));
                            mTipsText.setText(bean.title);
                        }else{
                            mTipsText.setVisibility(View.GONE);
                        }
                    }
                }catch(Exception e){
                    ToastTools.showShortCenter("数据格式化错误");
                    mTipsText.setVisibility(View.GONE);
                }
            }

        });

        mWebView.registerHandler("scan_code", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The scan runs in ScanActivity with orientation locked. The page's answer is sent
                // from onActivityResultMethod, which the activity must call with its results.
                mScanResultFunction = function;
                new IntentIntegrator(mContext)
                        .setOrientationLocked(true)
                        .setCaptureActivity(ScanActivity.class)
                        .initiateScan();

            }
        });

        mWebView.registerHandler("openwithdraw", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the withdraw page without answering the page.
                PageUtils.go2Page(mContext, "main/pay_withdraw");
            }

        });

        mWebView.registerHandler("navigation_back", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // With data, the parameters become the "pop" result extra, and the page either
                // returns to the index or hides the keyboard and finishes with a slide animation.
                // Without data it uses doBack and sets no result. The previous page gets "pop"
                // through its own onActivityResultMethod when it opened this one with request code
                // 1000.
                Logger.json(data);
                if (!TextUtils.isEmpty(data)) {
                    BackActionBean backAction = GsonUtil.GsonToBean(data, BackActionBean.class);
                    String backData=GsonUtil.GsonString(backAction.getParameters());
                    Intent intent = new Intent();
                    intent.putExtra("pop", backData);
                    mContext.setResult(Activity.RESULT_OK, intent);
                    if (backAction.isIndex()) {
                        WZApplication.getInstance().backToIndex();
                    } else {
                        mContext.hintKeyBoard();
                        mContext.finish();
                        mContext.activityAnim(PageAnimConstant.LEFT_HALF_IN_RIGHT_OUT);
                    }
                } else {
                    mContext.doBack();
                }

            }

        });

        mWebView.registerHandler("system_info", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Reports model, pixel ratio, screen width and height, app version, OS version,
                // platform and device id as one PhoneInfo JSON.
                String name = Build.MODEL;
                String pixelRatio = ScreenUtil.getPixelRatio(mContext);
                String width = ScreenUtil.getWidth(mContext)+"";
                String height = ScreenUtil.getHeight(mContext)+"";
                String version = VersionUtil.getAppVersionName(mContext);
                String system = VersionUtil.getAndroidOS()+"";
                String platform = "android";
                String uuid = DeviceInfoUtil.getUUID(mContext);
                PhoneInfo phoneInfo = new PhoneInfo(name,pixelRatio,width,height,version,system,platform,uuid);
                function.onCallBack(GsonUtil.GsonString(phoneInfo));
            }
        });

        mWebView.registerHandler("wifi_info", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // SSID and BSSID are reported only while the status code is 1, the wifi code;
                // otherwise both fields are empty strings.
                WifiInfo wifiInfo=NetStatusUtil.getConnectWifiSSID(mContext);
                if (NetStatusUtil.getNetWorkStatus(mContext)==1){
                    String response = GsonUtil.GsonString(new WifiSSID(wifiInfo.getSSID(),wifiInfo.getBSSID()));
                    Logger.json(response);
                    function.onCallBack(response);
                }else {
                    function.onCallBack(GsonUtil.GsonString(new WifiSSID("","")));
                }
            }

        });


        mWebView.registerHandler("show_toast", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // The page's callback fires 1800 ms after the toast is shown, so the page can wait
                // for it before continuing.
                Logger.json(data);
                ToastBean bean = GsonUtil.GsonToBean(data, ToastBean.class);
                ToastTools.showShortCenter(bean.getTitle());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        function.onCallBack("");
                    }
                },1800);

            }

        });

        mWebView.registerHandler("show_loading", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.json(data);
                // An empty loading text falls back to a default label. The page must call
                // hide_loading to close it.
                LoadTextBean bean = GsonUtil.GsonToBean(data, LoadTextBean.class);
                if (!TextUtils.isEmpty(bean.getLoadingText())){
                    mContext.showLoading(bean.getLoadingText());
                }else {
                    mContext.showLoading("加载中");
                }
            }

        });

        mWebView.registerHandler("hide_loading", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                mContext.dismissLoading();
            }

        });


        mWebView.registerHandler("show_actionsheet", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.json(data);
                // tapIndex is the chosen position, or -1 when the sheet is dismissed without a
                // choice.
                SheetBean bean = GsonUtil.GsonToBean(data, SheetBean.class);
                SheetViewManager.createFragment(mContext, bean, new SheetViewManager.SheetViewListener() {
                    @Override
                    public void listener(String result, int position) {
                        SheetBack back = new SheetBack();
                        back.setTapIndex(position);
                        function.onCallBack(GsonUtil.GsonString(back));
                    }

                    @Override
                    public void dismiss() {
                        SheetBack back = new SheetBack();
                        back.setTapIndex(-1);
                        function.onCallBack(GsonUtil.GsonString(back));
                    }
                });
            }

        });

        mWebView.registerHandler("show_confirm", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.json(data);

                // A missing cancel title gives a one-button dialog. In both forms an empty OK
                // title gets a fixed default and a null message becomes empty. The one-button tap
                // reports tapIndex 0. With two buttons, the first listener passed reports 0 and
                // the second 1, and every tap closes the dialog.
                ConfirmBean bean = GsonUtil.GsonToBean(data, ConfirmBean.class);
                if (bean.getMessage()==null){
                    bean.setMessage("");
                }
                if (TextUtils.isEmpty(bean.getCancelTitle())) {
                    if (TextUtils.isEmpty(bean.getOkTitle())){
                        bean.setOkTitle("确定");
                    }
                    PublicDialogUtils.getInstance().showOneButtonAlertDialog(bean.getTitle(), bean.getMessage(), mContext, bean.getOkTitle(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmBackBean backBean=new ConfirmBackBean();
                            backBean.setTapIndex(0);
                            String s=GsonUtil.GsonString(backBean);
                            function.onCallBack(s);
                            PublicDialogUtils.getInstance().dismissDialog();
                        }
                    }, true);
                } else {
                    if (TextUtils.isEmpty(bean.getOkTitle())){
                        bean.setOkTitle("确定");
                    }
                    PublicDialogUtils.getInstance().showTwoButtonAlertDialog(bean.getTitle(), bean.getMessage(), mContext, bean.getCancelTitle(), bean.getOkTitle(), new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmBackBean backBean=new ConfirmBackBean();
                            backBean.setTapIndex(0);
                            String s=GsonUtil.GsonString(backBean);
                            function.onCallBack(s);
                            PublicDialogUtils.getInstance().dismissDialog();
                        }
                    }, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ConfirmBackBean backBean=new ConfirmBackBean();
                            backBean.setTapIndex(1);
                            String s=GsonUtil.GsonString(backBean);
                            function.onCallBack(s);
                            PublicDialogUtils.getInstance().dismissDialog();
                        }
                    });
                }


            }

        });

        mWebView.registerHandler("show_text_confirm", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.json(data);
                // Unlike show_confirm, only null titles get defaults, so an empty string is kept.
                // The first listener reports tapIndex 0; submit reports 1 with the typed text, and
                // empty text is sent as "".
                ConfirmBean bean = GsonUtil.GsonToBean(data, ConfirmBean.class);
                if (bean.getMessage()==null){
                    bean.setMessage("");
                }
                if (bean.getCancelTitle()==null){
                    bean.setCancelTitle("取消");
                }
                if (bean.getOkTitle()==null){
                    bean.setOkTitle("确定");
                }
                PublicDialogUtils.getInstance().showTwoButtonInputAlertDialog(bean.getTitle(), bean.getMessage(), mContext, bean.getCancelTitle(), bean.getOkTitle(), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        InputTextBean backBean=new InputTextBean();
                        backBean.setTapIndex(0);
                        String s=GsonUtil.GsonString(backBean);
                        function.onCallBack(s);
                        PublicDialogUtils.getInstance().dismissDialog();
                    }
                }, new PublicDialogUtils.InputSubmitListener() {
                    @Override
                    public void submit(String massage) {
                        if (TextUtils.isEmpty(massage)){
                            massage="";
                        }
                        InputTextBean backBean=new InputTextBean();
                        backBean.setTapIndex(1);
                        backBean.setAlertText(massage);
                        String s=GsonUtil.GsonString(backBean);
                        function.onCallBack(s);
                        PublicDialogUtils.getInstance().dismissDialog();
                    }
                });


            }

        });

        mWebView.registerHandler("show_date_picker", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                Logger.json(data);
                // Any exception while parsing or showing the picker answers with an empty string.
                try {
                    PickerTimeBean bean = GsonUtil.GsonToBean(data, PickerTimeBean.class);
                    showPickerTime(bean,function);
                }catch (Exception e){
                    function.onCallBack("");
                }


            }

        });
        mWebView.registerHandler("openLocalPage", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                try {
                    // Keeps the callback and opens a native page by its androidUrl; the answer
                    // arrives through onEventTransfer. A parse failure answers "0".
                    mLocalPageFunction=function;
                    LocalPageBean bean= JSON.parseObject(data, LocalPageBean.class);
                    if(bean != null) {
                        RouterHelp.goUrl(mContext,bean.androidUrl);
                    }
                }catch (Exception e) {
                    function.onCallBack("0");
                }
            }

        });

        mWebView.registerHandler("h5_noti_local", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Native follow-ups for page events, and each type acts only when code equals
                // "9000". Several types update the logged-in UserInfo, save it under the
                // "userInfo" cache key and request a fresh copy from the server; some also send
                // events to native screens. The page gets no answer, and any exception, such as a
                // missing code, is only printed.
                try {
                    NotifyLocalBean bean=GsonUtil.GsonToBean(data,NotifyLocalBean.class);
                    switch (bean.type){
                        case "addbank":
                            if (bean.code.equals("9000")){
                                // Sends the new card to listeners, then marks real-name auth done
                                // and adds one to cardNum before saving.
                                TransferEvent<BanksResItem> event = new TransferEvent<>();
                                BanksResItem item = GsonUtil.GsonToBean(bean.data, BanksResItem.class);
                                event.eventKey="add_bankCard";
                                event.eventValue=item;
                                mContext.sendTransferEvent(event);
                                UserInfo info = WZApplication.getInstance().getLoginUserInfo();
                                info.isRealNameAuth = 1;
                                info.cardNum++;
                                WZApplication.getInstance().reSetUserInfo(info);
                                DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo",new Gson().toJson(info).toString());
                                WZApplication.getInstance().getUserInfoForHttp();
                                ToastTools.showShortCenter("绑卡成功");
                            }
                            break;
                        case "selectbank":
                            if (bean.code.equals("9000")){
                                TransferEvent<BanksResItem> event = new TransferEvent<>();
                                BanksResItem item = GsonUtil.GsonToBean(bean.data,BanksResItem.class);
                                event.eventKey="select_bankCard";
                                event.eventValue=item;
                                mContext.sendTransferEvent(event);
                            }
                            break;
                        case "bankCount":
                            if (bean.code.equals("9000")){
                                TransferEvent<BankCountBean> event = new TransferEvent<>();
                                BankCountBean item = GsonUtil.GsonToBean(bean.data,BankCountBean.class);
                                event.eventKey="bankCard_number";
                                event.eventValue=item;
                                mContext.sendTransferEvent(event);
                                WZApplication.getInstance().getUserInfoForHttp();
                            }
                            break;
                        case "contract":
                            if (bean.code.equals("9000")){
                                ContractCountBean item = GsonUtil.GsonToBean(bean.data,ContractCountBean.class);
                                UserInfo info = WZApplication.getInstance().getLoginUserInfo();
                                if (info != null) {
                                    // waiteSign must be a decimal integer string; otherwise
                                    // parseInt throws and the rest of this case is skipped.
                                    info.contractNum = Integer.parseInt(item.waiteSign);
                                    info.isSigning = 1;
                                    WZApplication.getInstance().reSetUserInfo(info);
                                    DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo",new Gson().toJson(info).toString());
                                }
                                WZApplication.getInstance().getUserInfoForHttp();
                            }
                            break;
                        case "isPayMembershipFee":
                            if (bean.code.equals("9000")){
                                UserInfo info = WZApplication.getInstance().getLoginUserInfo();
                                if (info != null) {
                                    info.isInsure = 1;

                                    WZApplication.getInstance().reSetUserInfo(info);
                                    DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo",new Gson().toJson(info).toString());
                                }
                                WZApplication.getInstance().getUserInfoForHttp();
                            }
                            break;
                        case "salaryOperateSuccess":
                            if (bean.code.equals("9000")){
                                // This case only sends an event and makes no user update.
                                TransferEvent event = new TransferEvent<>();
                                event.eventKey="upadate_moeny";
                                EventTransfer.getInstance().sendEvent(event);
                            }
                            break;
                        case "certSuccess":
                            if (bean.code.equals("9000")) {
                                UserInfo info = WZApplication.getInstance().getLoginUserInfo();
                                if (info != null) {
                                    info.isRealNameAuth = 1;
                                    WZApplication.getInstance().reSetUserInfo(info);
                                    DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo", new Gson().toJson(info).toString());
                                }
                                WZApplication.getInstance().getUserInfoForHttp();
                                TransferEvent event = new TransferEvent<>();
                                event.eventKey = "update_info";
                                EventTransfer.getInstance().sendEvent(event);
                            }
                            break;
                        case "receivingVoucher":
                            if (bean.code.equals("9000")){
                                ReceivingVoucherBean item = GsonUtil.GsonToBean(bean.data,ReceivingVoucherBean.class);
                                UserInfo info = WZApplication.getInstance().getLoginUserInfo();
                                if (info != null) {
                                    info.receiptNum = item.getReceivingVoucherWaiteSign();
                                    WZApplication.getInstance().reSetUserInfo(info);
                                    DBCache.getInstance(WZApplication.getInstance()).addCache("userInfo",new Gson().toJson(info).toString());
                                }
                                WZApplication.getInstance().getUserInfoForHttp();
                                TransferEvent event = new TransferEvent<>();
                                event.eventKey="update_info";
                                EventTransfer.getInstance().sendEvent(event);
                            }
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        mWebView.registerHandler("show_string_picker", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Parsing happens here, and showStringPicker handles empty lists and the reply.
                StringData stringData = GsonUtil.GsonToBean(data, StringData.class);
                showStringPicker(stringData,function);
            }

        });
        mWebView.registerHandler("viewAttachments", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Opens the path with whichever app handles ACTION_VIEW. If none can, the
                // exception is caught and a toast is shown.
                ViewMentBean bean=GsonUtil.GsonToBean(data,ViewMentBean.class);
                String url=bean.getPath();
                if (!TextUtils.isEmpty(url)){
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        mContext.startActivity(intent);
                    } catch (Exception e) {
                        ToastTools.showShortCenter("打开文件失败");
                    }
                }
            }

        });

        mWebView.registerHandler("http_request", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // Method 0 is GET, 1 is POST, 2 is PUT, and any other value is GET. The page
                // receives the raw response body, or an empty string on a network failure. The
                // HTTP status is not checked, so error bodies are passed on unchanged.
                HttpBean bean=GsonUtil.GsonToBean(data,HttpBean.class);

                switch (bean.getMethod()) {
                    case 0:
                        OkHttpUtil.doGet(bean.getUrl(), bean.getData(), bean.getHeader(), new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                function.onCallBack("");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                function.onCallBack(response.body().string());
                            }
                        });
                        break;
                    case 1:
                        OkHttpUtil.doPost(bean.getUrl(), bean.getData(), bean.getHeader(), new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                function.onCallBack("");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                function.onCallBack(response.body().string());
                            }
                        });
                        break;
                    case 2:
                        OkHttpUtil.doPut(bean.getUrl(), bean.getData(), bean.getHeader(), new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                function.onCallBack("");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                function.onCallBack(response.body().string());
                            }
                        });
                        break;
                    default:
                        OkHttpUtil.doGet(bean.getUrl(), bean.getData(), bean.getHeader(), new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                function.onCallBack("");
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                function.onCallBack(response.body().string());
                            }
                        });
                        break;
                }
            }

        });

        mWebView.registerHandler("photo_camera", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // pictureType tells onActivityResultMethod which saved callback to answer for
                // request code 188; here 1 selects the camera callback.
                mTakePhotoFunction=function;
                pictureType=1;
                PictureSelectorHelp.initCameraParam(mContext);
            }

        });

        mWebView.registerHandler("image_picker", new BridgeHandler() {

            @Override
            public void handler(String data, CallBackFunction function) {
                // A count of 0 or an absent count is treated as 1. pictureType 2 routes the result
                // to the image-picker callback.
                LocalImage bean=GsonUtil.GsonToBean(data,LocalImage.class);
                mImagePickerFunction=function;
                pictureType=2;
                int count = bean.getCount()==0?1:bean.getCount();
                PictureSelectorHelp.initMorePictureSelectorNoCrop(mContext, count, 1, true,false, null, true, 75, 200);
            }

        });
        mWebView.registerHandler("upload_image", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                if(mContext == null)
                    return;
                // Uploads the given local paths. On success the page gets the uploaded URLs; on
                // error it gets an UploadImageBackBean with no url. Both answers run on the UI
                // thread and close the loading dialog, which is opened only when
                // isShowProgressTips is set.
                mUploadImageBean = JSON.parseObject(data,UploadImageBean.class);
                if(null == mUploadImageBean)
                    return;

                List<String> listPath = mUploadImageBean.path;
                if(mUploadImageBean.isShowProgressTips){
                    mContext.showLoading("上传图片中...");
                }
                MoreFileUploadUtils.getInstance().uploadFileList(mContext, mUploadImageBean.path, new MoreFileUploadUtils.LoadFileListListener() {
                    @Override
                    public void success(final List<String> urlList) {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.dismissLoading();
                                UploadImageBackBean bean = new UploadImageBackBean();
                                bean.url = urlList;
                                function.onCallBack(GsonUtil.GsonString(bean));
                            }
                        });
                    }

                    @Override
                    public void error() {
                        mContext.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                mContext.dismissLoading();
                                UploadImageBackBean bean = new UploadImageBackBean();
                                function.onCallBack(GsonUtil.GsonString(bean));
                            }
                        });
                    }
                });
            }
        });

    }
    /**
     * Shared by photo_camera and image_picker; the latest request decides where a 188 result goes.
     */
    private int pictureType = 0;
    /**
     * Holds the latest upload request; each upload_image call replaces it.
     */
    private UploadImageBean mUploadImageBean = null;
    /**
     * Reuses one picker for the whole page, and a null or empty list answers "" at once. When the
     * picker is already showing, the list is not replaced but the listeners are rebound to this
     * call's callback. Picking "B" from ["A","B"] sends text "B" with index 1, and a dismissal
     * answers "".
     */
    private void showStringPicker(final StringData data, final CallBackFunction function) {
        if (mPvOptions == null) {
            mPvOptions = new OptionsPickerView(mContext);
        }
        if (data.getDatas()==null){
            function.onCallBack("");
            return;
        }
        if (data.getDatas().size()==0){
            function.onCallBack("");
            return;
        }
        if (!mPvOptions.isShowing()) {
            mPvOptions.setPicker(data.getDatas());
            mPvOptions.setCyclic(false);
            mPvOptions.setSelectOptions(data.getInitialSelection());
            mPvOptions.show();
        }
        mPvOptions.setOptDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                function.onCallBack("");
            }
        });

        mPvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                BackStringBean bean = new BackStringBean(data.getDatas().get(options1),options1);
                Logger.d(bean);
                String time = GsonUtil.GsonString(bean);
                function.onCallBack(time);

            }
        });


    }

    /**
     * Forward from the activity's onResume to restart the engine timers.
     */
    public void onResumeView() {
        if (mWebView != null) {
            mWebView.resumeTimers();
        }
    }

    /**
     * Forward from the activity's onPause to pause the engine timers.
     */
    public void onPauseView() {
        if (mWebView != null) {
            mWebView.pauseTimers();
        }
    }

    /**
     * Call from the activity's onDestroy. Receivers are unregistered only if they were created,
     * which happens only when they are registered. Cookies, cache, form data and the engine
     * databases are then cleared with errors ignored, and the view is detached and destroyed.
     * mWebView is null afterwards, so no later helper call that uses it may run.
     */
    public void onDestroyView() {
        if (mContext != null) {
            if (logoutReceiver != null) {
                mContext.unregisterReceiver(logoutReceiver);
            }
            if (networkReceiver != null) {
                mContext.unregisterReceiver(networkReceiver);
            }
            if (getDataReceiver != null) {
                mContext.unregisterReceiver(getDataReceiver);
            }
        }

        if (mWebView != null) {
            try {
                CookieSyncManager.createInstance(mContext.getApplicationContext());
                CookieManager.getInstance().removeAllCookie();
                CookieSyncManager.getInstance().sync();
                mWebView.clearCache(true);
                mWebView.clearFormData();
                WZApplication.deleteDir(mContext.getCacheDir());// 删除webview缓存
                mContext.deleteDatabase("WebView.db");
                mContext.deleteDatabase("WebViewCache.db");
            } catch (Exception e) {

            }
            // Detaches the view from its parent before destroy, which assumes the view still has a
            // parent.
            mWebView.removeAllViews();

            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.setTag(null);
            mWebView.clearHistory();
            mWebView.destroy();
            mWebView = null;
        }
    }


    /**
     * Creates a new picker on each call. Mode 0 is time, 1 is date, 2 is date and time, 3 is year
     * and month, and any other value is time.
     */
    private void showPickerTime(final PickerTimeBean data, final CallBackFunction function) {
        switch (data.getMode()) {
            case 0:


                mPvTime = new TimePickerView(mContext, TimePickerView.Type.HOURS_MINS);
                break;
            case 1:

                mPvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH_DAY);
                break;
            case 2:


                mPvTime = new TimePickerView(mContext, TimePickerView.Type.ALL);
                break;
            case 3:

                mPvTime = new TimePickerView(mContext, TimePickerView.Type.YEAR_MONTH);
                break;
            default:
                mPvTime = new TimePickerView(mContext, TimePickerView.Type.HOURS_MINS);
                break;
        }

        // A bound of 0 means no bound. A bound applies only when the initial date lies inside it
        // or is 0. For example, with min 1000, a date of 500 skips the minimum, while a date of 0
        // applies both bounds.
        long maxDate = data.getMaximumDate();
        long minDate = data.getMinimumDate();

        if (minDate != 0) {
            if (minDate <= data.getDate() || data.getDate() == 0) {//当前时间要大于最小限制的时间
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(data.getMinimumDate());
                startYear = calendar.get(Calendar.YEAR);
                mPvTime.setStart(startYear, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                mPvTime.setMinDate(data.getMinimumDate());
            }
        }
        if (maxDate != 0) {

            if (data.getDate() <= maxDate || data.getDate() == 0) {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(data.getMaximumDate());
                endYear = calendar.get(Calendar.YEAR);

                mPvTime.setEnd(endYear, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                mPvTime.setMaxDate(data.getMaximumDate());
            }
        }
        mPvTime.setTime(data.getDate());
        mPvTime.setCyclic(false);
        mPvTime.setCancelable(true);

        mPvTime.show();


        // Mode 0 sends only "HH:mm" with milliSeconds 0. Modes 1 to 3 send formatted text plus the
        // picked time in milliseconds. An unknown mode, shown as a time picker, leaves the text
        // empty.
        mPvTime.setOnTimeSelectListener(new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {

                String t = "";
                BackTimeBean timeBean = new BackTimeBean();
                switch (data.getMode()) {
                    case 0:
                        t = DateUtil.getFormatTime(date, "HH:mm");
                        timeBean.setMilliSeconds(0);
                        break;
                    case 1:
                        t = DateUtil.getFormatTime(date, "yyyy-MM-dd");
                        timeBean.setMilliSeconds(date.getTime());
                        break;
                    case 2:
                        t = DateUtil.getFormatTime(date, "yyyy-MM-dd HH:mm");
                        timeBean.setMilliSeconds(date.getTime());
                        break;
                    case 3:
                        t = DateUtil.getFormatTime(date, "yyyy-MM");
                        timeBean.setMilliSeconds(date.getTime());
                        break;
                }


                timeBean.setValue(t);
                Logger.d(timeBean);
                String time = GsonUtil.GsonString(timeBean);
                function.onCallBack(time);

            }
        });

        // Dismissal answers with an empty string.
        mPvTime.setDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                function.onCallBack("");
            }
        });
    }

    private int startYear;
    private int endYear;

    /**
     * Sends the activity intent's push_data extra, set by navigation_to, to the page; an absent or
     * empty extra sends nothing. It runs on each debounced page finish, so a reload more than 1000
     * ms later sends the same data again.
     */
    public void getData() {
        if (!TextUtils.isEmpty(mContext.getIntent().getStringExtra("push_data"))) {
            String getData = mContext.getIntent().getStringExtra("push_data");
            mWebView.callHandler("Microseer.onReceivePrePageData", getData, new CallBackFunction() {
                @Override
                public void onCallBack(String s) {

                }
            });
        }
    }

    /**
     * JSON shape for call_showStatusView. Colors must be strings that Color.parseColor accepts,
     * such as "#RRGGBB".
     */
    public static class TipsBean{
        public int isShow;
        public String backColor;
        public String textColor;
        public String title;
    }



    /**
     * Starts one location request and answers the saved get_location callback: full address fields
     * when isDetail is true, coordinates only otherwise. A non-zero error code answers an empty
     * UserLocationInfo, and location is stopped after the first callback. It must follow a
     * get_location request, because mLocationFunction is set there.
     */
    public void locationSuccess(final boolean isDetail) {
        FastLocationHelper.getInstance().startLocation(mContext, new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                if (aMapLocation.getErrorCode() == 0) {
                    UserLocationInfo userLocationInfo = new UserLocationInfo();
                    String g;
                    if (isDetail) {
                        userLocationInfo.setLongitude(aMapLocation.getLongitude());
                        userLocationInfo.setLatitude(aMapLocation.getLatitude());
                        userLocationInfo.setFormattedAddress(aMapLocation.getAddress());
                        userLocationInfo.setCountry(aMapLocation.getCountry());
                        userLocationInfo.setProvince(aMapLocation.getProvince());
                        userLocationInfo.setCity(aMapLocation.getCity());
                        userLocationInfo.setDistrict(aMapLocation.getDistrict());
                        userLocationInfo.setStreet(aMapLocation.getStreet());
                        userLocationInfo.setNumber(aMapLocation.getStreetNum());

                    } else {
                        userLocationInfo.setLongitude(aMapLocation.getLongitude());
                        userLocationInfo.setLatitude(aMapLocation.getLatitude());

                    }
                    g = GsonUtil.GsonString(userLocationInfo);
                    mLocationFunction.onCallBack(g);

                } else {
                    UserLocationInfo userLocationInfo = new UserLocationInfo();
                    mLocationFunction.onCallBack(GsonUtil.GsonString(userLocationInfo));
                }
                FastLocationHelper.getInstance().stopLocation();
            }
        });
    }

    /**
     * Answers the pending get_location request with an empty UserLocationInfo.
     */
    public void locationFail() {
        UserLocationInfo userLocationInfo = new UserLocationInfo();
        mLocationFunction.onCallBack(GsonUtil.GsonString(userLocationInfo));
    }

    /**
     * Answers a pending openLocalPage callback; without one, events are ignored. pay_center passes
     * through a LocalPageBackBean value, and a null value becomes code "4001". real_name maps the
     * value "0" to "9000" and anything else, including null, to "5000". Other keys do nothing.
     */
    public void onEventTransfer(TransferEvent event){
        if(null == mLocalPageFunction)
            return;
        switch(event.eventKey){
            case "pay_center":
                if(event.eventValue==null){
                    LocalPageBackBean bean = new LocalPageBackBean();
                    bean.code="4001";
                    bean.msg="用户取消支付";
                    mLocalPageFunction.onCallBack(GsonUtil.GsonString(bean));
                    break;
                }
                try{
                    // A value of another type throws ClassCastException here and falls into the
                    // same 4001 answer.
                    LocalPageBackBean localBean = (LocalPageBackBean) event.eventValue;
                    if(localBean!=null){
                        mLocalPageFunction.onCallBack(GsonUtil.GsonString(localBean));
                    }else{
                        LocalPageBackBean bean = new LocalPageBackBean();
                        bean.code="4001";
                        bean.msg="用户取消支付";
                        mLocalPageFunction.onCallBack(GsonUtil.GsonString(bean));
                    }
                }catch (Exception e){
                    LocalPageBackBean bean = new LocalPageBackBean();
                    bean.code="4001";
                    bean.msg="用户取消支付";
                    mLocalPageFunction.onCallBack(GsonUtil.GsonString(bean));
                }

                break;
            case "real_name":
                LocalPageBackBean bean = new LocalPageBackBean();
                if(event.eventValue!=null) {
                    if (event.eventValue.toString().equals("0")) {
                        bean.code = "9000";
                        bean.msg = "实名认证成功";
                    }else{
                        bean.code="5000";
                        bean.msg="实名认证失败";
                    }
                }else{
                    bean.code="5000";
                    bean.msg="实名认证失败";
                }
                mLocalPageFunction.onCallBack(GsonUtil.GsonString(bean));
                break;
        }
    }
    String picPath;
    /**
     * Optional status text view from the constructor, used by call_showStatusView.
     */
    public TextView mTipsText;
    /**
     * Must be called from the activity's onActivityResult. IntentIntegrator.parseActivityResult
     * returns a result only for its own scan request code, so other codes go to the else branch:
     * 1000 for child web pages and 188 for the picture selector.
     */
    public void onActivityResultMethod(int requestCode, int resultCode, Intent data) {
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null) {
            if (result.getContents() == null) {
                // When the library gives no contents and the request code is 49374, the scan
                // activity's own "result" extra is used if present. Otherwise the page gets an
                // empty result and type.
                if(requestCode == 49374 && data != null){//扫码页通过result返回的结果
                    String r = data.getStringExtra("result");
                    if(!TextUtils.isEmpty(r)){
                        String formatStr = result.getFormatName();
                        ScanResultBean scanResultBean=new ScanResultBean();
                        scanResultBean.setResult(r);
                        scanResultBean.setScanType(formatStr);
                        String scanSuccess = GsonUtil.GsonString(scanResultBean);
                        mScanResultFunction.onCallBack(scanSuccess);
                        return;
                    }
                }
                Logger.e("扫描失败");
                ScanResultBean scanResultBean=new ScanResultBean();
                scanResultBean.setScanType("");
                scanResultBean.setResult("");
                String contents = GsonUtil.GsonString(scanResultBean);
                mScanResultFunction.onCallBack(contents);
            } else {
                String contents = result.getContents();
                Logger.e(contents);
                if(mScanResultFunction != null) {
                    String formatStr = result.getFormatName();
                    ScanResultBean scanResultBean = new ScanResultBean();
                    scanResultBean.setResult(contents);
                    scanResultBean.setScanType(formatStr);
                    String scanSuccess = GsonUtil.GsonString(scanResultBean);
                    mScanResultFunction.onCallBack(scanSuccess);
                }
            }
        } else {
            // A child page's "pop" data is set as this activity's result, passing it one level
            // further back, and is also sent to the page.
            if (requestCode == 1000 && resultCode == Activity.RESULT_OK) {
                pop=data.getStringExtra("pop");
                Intent intent = new Intent();
                intent.putExtra("pop", pop);
                mContext.setResult(Activity.RESULT_OK, intent);
                mWebView.callHandler("Microseer.onPrevNavigationBack", pop, new CallBackFunction() {
                    @Override
                    public void onCallBack(String s) {

                    }
                });
            }else if(requestCode == 188){
                // For 188, pictureType picks the callback: 1 answers the camera request with one
                // path, and 2 answers the picker with all paths. The compressed path is preferred
                // when present, and an empty selection answers an empty bean.
                List<LocalMedia> media = PictureSelector.obtainMultipleResult(data);
                switch(pictureType) {
                    case 1: //调相机
                        TakePhotoBean bean = new TakePhotoBean();
                        if(null != media && media.size() > 0){
                            LocalMedia img = media.get(0);
                            if(img!=null){
                                bean.path = TextUtils.isEmpty(img.getCompressPath())?img.getPath():img.getCompressPath();
                            }
                        }
                        mTakePhotoFunction.onCallBack(GsonUtil.GsonString(bean));
                        break;
                    case 2: //调相册
                        PickerImageBean imageBean = new PickerImageBean();
                        if(null != media && media.size() > 0){
                            imageBean.paths = new ArrayList<>();
                            for(int i = 0;i < media.size();i++){
                                LocalMedia img = media.get(i);
                                imageBean.paths.add(TextUtils.isEmpty(img.getCompressPath())?img.getPath():img.getCompressPath());
                            }
                        }
                        mImagePickerFunction.onCallBack(GsonUtil.GsonString(imageBean));
                        break;
                }
            }

        }
    }

    /**
     * 页面显示时通知H5
     */
    public void onPageOnResume() {
        // Notifies the page each time it is called, sending no data and ignoring the reply.
        mWebView.callHandler("Microseer.onViewWillAppear", null, new CallBackFunction() {
            @Override
            public void onCallBack(String s) {

            }
        });
    }
}
