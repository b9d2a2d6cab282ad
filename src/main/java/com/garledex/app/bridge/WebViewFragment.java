/*
 * Runs a JS-bridge web view with an optional title bar. getContentViewResId reads the fragment
 * arguments into fields. initViews then wires the progress bar, BridgeWebViewHelper,
 * LoadFileHelper, a custom chrome client and the title, and calls initBridgeMethod last.
 * initBridgeMethod registers the location and navigation-bar handlers and loads the page according
 * to typeCode. Activity results, resume, destroy and transfer events are passed on to the helpers,
 * so bridgeWebViewHelper must already exist, which means initViews has run, before onResume,
 * onActivityResult or onDestroy.
 */
package com.garledex.app.bridge;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseFragment;
import com.garledex.app.bridge.bean.HideBarBean;
import com.garledex.app.bridge.bean.LocationBean;
import com.garledex.app.utils.GsonUtil;
import com.garledex.app.utils.PublicDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;
import com.wz.viphrm.frame.base.view.permission.PermissionList;
import com.wz.viphrm.frame.base.view.permission.callback.SinglePermissionCallBack;
import com.wz.viphrm.frame.jsbridge.BridgeHandler;
import com.wz.viphrm.frame.jsbridge.BridgeWebView;
import com.wz.viphrm.frame.jsbridge.CallBackFunction;
import com.wz.viphrm.frame.tools.StringUtils;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.place.PlaceView;

/**
 * Description:JsBridge主界面，需要用到{@link BridgeWebViewHelper} <br>
 * 注册js方法名--使用方式参考{@link #initBridgeMethod()}<br>
 */
public class WebViewFragment extends AppBaseFragment {
    /**
     * These view fields are assigned by WebViewFragment_ViewBinding and set back to null by its
     * unbind.
     */
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.text_tips_top)
    TextView mTipsText;
    @BindView(R.id.placeview)
    PlaceView mPlaceView;
    /**
     * Created in initViews; only onEventTransfer checks it for null before use.
     */
    BridgeWebViewHelper bridgeWebViewHelper;

    @Override
    public void recovery() {
    }

    @Override
    public int getContentViewResId() {
        goneHead();
        // Without arguments the fields keep their declared defaults.
        Bundle bundle = getArguments();
        if (bundle != null) {
            url = bundle.getString("url");
            path = bundle.getString("path");
            typeCode = bundle.getString("type");
            title = bundle.getString("title");
            // A missing title becomes empty, which initViews treats as "hide the actionbar".
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            close = bundle.getString("close");
            // Concatenation turns a missing extra into the text "null" rather than null, so the
            // contains checks in onReceivedTitle still work.
            pushData=""+bundle.getString("push_data");
        }
        return R.layout.activity_bridge;
    }

    @Override
    public void setActions() {

    }

    /**
     * Passed to jsGoBack; JS_BACK comes from the page's back() call.
     */
    public final static int JS_BACK = 0;//js调回退;
    public final static int ORIGIN_BACK = 1;//ORIGIN_BACK返回：app自带的方法

    //页面返回按钮点击时回调window.backListener.back()
    private static final String insertJavaScript = "javascript:(function(){var obj = null;if (document.getElementsByClassName(\"s_left\").length > 0) {  obj = document.getElementsByClassName(\"s_left\")[0];}else if (document.getElementsByClassName(\"pro-details-top\").length > 0) {   obj = document.getElementsByClassName(\"pro-details-top\")[0].childNodes[1];}if (obj != null) {  obj.addEventListener(\"click\", function(){var obj = {\"button\":\"back\"};window.backListener.back();});}})()";
    //搜索框点击时回调window.backListener.search()
    private static final String insertSearchJavaScript = "javascript:(function(){var obj = null;if(document.getElementById(\"searchInput\")){if(document.getElementById(\"searchInput\").name == 'keyWords') {  obj = document.getElementById(\"searchInput\");  obj.addEventListener(\"click\", function(){var obj = {\"button\":\"search\"};window.backListener.search();});}}})()";

    /**
     * Example: ORIGIN_BACK with isRoot false and a page history calls webView.goBack(); JS_BACK
     * with isRoot false does nothing; any other type value is ignored.
     */
    public void jsGoBack(int type) {
        if (type == JS_BACK) {
            if (isRoot) {
                mActivity.doBack();
            }
        } else if (type == ORIGIN_BACK) {
            if (isRoot) {
                mActivity.doBack();
            } else if (webView != null && webView.canGoBack()) {
                webView.goBack();
            } else {
                mActivity.doBack();
            }
        }
    }

    /**
     * webview无标题布局
     */
    @BindView(R.id.rl_left)
    RelativeLayout ivLeft;
    @BindView(R.id.iv_close_left)
    ImageView ivCloseLeft;
    @BindView(R.id.iv_close_left_gray)
    ImageView ivCloseLeftGray;
    @BindView(R.id.tv_center)
    TextView tvCenter;
    @BindView(R.id.actionbar)
    RelativeLayout actionbar;

    String url;

    private String path;// 返回的路径
    boolean isRoot;//是否是本工程的入口，如果是则返回主界面，如果不是返回上一个界面
    boolean isSkip;
    int photoType;//是否是从照片选择进入,默认为普通图片

    String typeCode;//页面类型：web_native、web_data、web_data_NO_TITLE，其余按普通URL加载
    String title;//“title”有可能没有值，如果为空则不显示titlebar

    String close = "";//为"false"时隐藏左侧返回按钮
    String picPath;//照片存储的path
    private boolean isGeo;
    private boolean isError = false;

    private String pushData;

    /**
     * 只能send点击事件
     */
    public class JavascriptInterface {
        private Context context;

        //构造函数
        public JavascriptInterface(Context ctx) {
            this.context = ctx;
        }

        @android.webkit.JavascriptInterface
        public void back() {
            jsGoBack(JS_BACK);
        }
    }

    @Override
    public void initViews() {

        // With close "false" the left back area of the in-page title bar is hidden.
        if(!TextUtils.isEmpty(close)&&close.equals(WebViewActivity.CLOSE_TYPE)){//如果接到这个关键字，关闭时，提示有弹框
            ivLeft.setVisibility(View.GONE);
        }


        webView.setProgressBar();
        bridgeWebViewHelper = new BridgeWebViewHelper(mActivity, webView, "typeAdaptation", mTipsText);
        // LoadFileHelper has to exist before the chrome client below, which is built from its load
        // listener.
        loadFileHelper = new LoadFileHelper(mContext, mActivity);
        loadFileHelper.initWebView(webView);

        if (actionbar != null) {
            bridgeWebViewHelper.setActionbar(actionbar);
        }

        // Extends LoadFileChromeClient so file loading keeps working while alerts, progress and
        // titles are customised.
        webView.setWebChromeClient(new LoadFileChromeClient(loadFileHelper.getOnLoadFileListener()) {
            @Override
            public boolean onJsAlert(WebView webView, String s, String s1, JsResult jsResult) {
                // Page alerts are shown as a native one-button dialog whose button only closes it.
                PublicDialogUtils.getInstance().showOneButtonAlertDialog(s1, "", mActivity, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        PublicDialogUtils.getInstance().dismissDialog();
                    }
                }, true);
                // Confirmed at once, so the page script goes on without waiting for the tap;
                // returning true marks the alert as handled.
                jsResult.confirm();
                return true;
            }

            //重写进度条状态
            @Override
            public void onProgressChanged(WebView webView, int newProgress) {

                if (WebViewFragment.this.webView.mProgressBar != null) {
                    // Example: progress 40 shows the bar at 40; 96 hides it.
                    if (newProgress >= 95) {//如果大于95则不显示，因为网络好的时候进度条一瞬间就会过去，看不出来显示出来的感觉不好，网络不好的时候就能看出来
                        WebViewFragment.this.webView.mProgressBar.setVisibility(View.GONE);
                    } else {
                        if (WebViewFragment.this.webView.mProgressBar.getVisibility() == View.GONE)
                            WebViewFragment.this.webView.mProgressBar.setVisibility(View.VISIBLE);
                        WebViewFragment.this.webView.mProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(webView, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView webView, String s) {
                super.onReceivedTitle(webView, s);
                // Both substrings are checked separately, so any push data containing
                // "isCanGoBack" and "true" anywhere shows the bar with a gray close icon that
                // finishes the host activity.
                if(pushData.contains("isCanGoBack")&&pushData.contains("true")) {
                    actionbar.setVisibility(View.VISIBLE);
                    ivCloseLeft.setVisibility(View.GONE);
                    ivCloseLeftGray.setVisibility(View.VISIBLE);
                    ivCloseLeftGray.setOnClickListener( new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            getActivity().finish();
                        }
                    });
                    // The page title is shortened to the same length of 20 as the argument title.
                    String pageTitle = StringUtils.subLength(s, 20);
                    tvCenter.setText(pageTitle);
                }
            }
        });



        //显示标题
        if (!TextUtils.isEmpty(title)) {
            // The bar's visibility set here can later be changed by the page through
            // set_navigationbar_hide or by onReceivedTitle.
            actionbar.setVisibility(View.VISIBLE);
            title = StringUtils.subLength(title, 20);
            tvCenter.setText(title);
        } else {
            actionbar.setVisibility(View.GONE);
        }
        bridgeWebViewHelper.setPlaceView(mPlaceView);//设置缺省页

        // Called last because it uses the helper, the actionbar and typeCode, and it starts the
        // page load.
        initBridgeMethod();
    }


    /**
     * Js方法初始化<br>
     */
    @SuppressLint("SetJavaScriptEnabled")
    public void initBridgeMethod() {
        //设置刷新View
        bridgeWebViewHelper.setRefreshViewList(mRefreshLayout);
        //显示导航条
        bridgeWebViewHelper.setActionbar(actionbar);
        //注册自带的js方法
        bridgeWebViewHelper.initMethod();
        //获取定位，未授权时先请求权限
        bridgeWebViewHelper.getLocation(new BridgeListener() {
            @Override
            public void setData(String data, CallBackFunction function) {
                // Kept in a field so the permission callback below can read the same geocode
                // choice later.
                LocationBean locationBean = GsonUtil.GsonToBean(data, LocationBean.class);
                isGeo = locationBean.isReGeoCode();
                int accessCoarseLocation = mActivity.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                // Only MODE_ALLOWED and MODE_ERRORED are handled; any other result sends nothing
                // back to the page.
                switch (accessCoarseLocation) {
                    case AppOpsManager.MODE_ALLOWED:
                        bridgeWebViewHelper.locationSuccess(isGeo);
                        break;
                    case AppOpsManager.MODE_ERRORED:
                        // The failure is reported before permission is asked for, so a page can
                        // receive a failure and later a success if the user grants it.
                        bridgeWebViewHelper.locationFail();
                        mActivity.requestPermission(PermissionList.ACCESS_COARSE_LOCATION, "定位", new SinglePermissionCallBack() {
                            @Override
                            public void onSuccess() {
                                bridgeWebViewHelper.locationSuccess(isGeo);
                            }
                        });
                        break;
                }
            }
        });

        webView.registerHandler("set_navigationbar_hide", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // hide true removes the actionbar and false shows it; the callback function is not
                // used.
                HideBarBean hideBarBean = GsonUtil.GsonToBean(data, HideBarBean.class);
                if (hideBarBean.hide) {
                    if (actionbar != null)
                        actionbar.setVisibility(View.GONE);
                } else {
                    if (actionbar != null)
                        actionbar.setVisibility(View.VISIBLE);
                }
            }
        });
        // Example: "web_native" loads via path and url; "web_data" and "web_data_NO_TITLE" both
        // load url as data; null or anything else loads url as an ordinary address.
        if ("web_native".equals(typeCode)) {
            loadDefaultUrl();
        } else if ("web_data".equals(typeCode)) {
            bridgeWebViewHelper.setLoadDataUrl(url);
        }else if ("web_data_NO_TITLE".equals(typeCode)) {//此方法是打开数据为没有标题的
            bridgeWebViewHelper.setLoadDataUrl(url);
        }
        else {
            bridgeWebViewHelper.setLoadUrl(url);
        }
    }


    /**
     * 加载H5页面
     */
    public void loadUrl(String mUrl) {
        bridgeWebViewHelper.setLoadUrl(mUrl);
    }

    /**
     * 加载H5页面
     */
    public void loadUrl(String url, String text) {
        bridgeWebViewHelper.setLoadUrl(url, text);
    }

    /**
     * 加载指定的H5
     */
    public void loadDefaultUrl() {
        // path goes in as the first argument and url as the second to the two-argument setLoadUrl.
        bridgeWebViewHelper.setLoadUrl(path, url);
    }

    /**
     * 加载任意URL,Html内容格式是：带标签内容的
     */
    public void loadDataUrl() {
        bridgeWebViewHelper.setLoadDataUrl(url);
    }


    private LoadFileHelper loadFileHelper;


    /**
     * 注意Activity必须自己实现Activity的onActivityResult方法并调用<br>
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results go to the bridge helper first, then to the file helper, then to the base
        // fragment.
        bridgeWebViewHelper.onActivityResultMethod(requestCode, resultCode, data);
        loadFileHelper.onActivityResult(requestCode, resultCode, data);
        super.onActivityResult(requestCode, resultCode, data);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        loadFileHelper.onActivityResultAboveL(requestCode, resultCode, intent);
    }

    /**
     * 销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Helper cleanup runs after the base fragment's teardown.
        bridgeWebViewHelper.onDestroyView();
    }

    /**
     * 事件传递处理
     */
    @Override
    public void onEventTransfer(TransferEvent event) {
        super.onEventTransfer(event);
        // The null check covers events that arrive before initViews has created the helper.
        if (bridgeWebViewHelper != null) {
            bridgeWebViewHelper.onEventTransfer(event);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both helper hooks run on every resume, so the page is refreshed each time the fragment
        // is shown.
        bridgeWebViewHelper.onResumeView();
        bridgeWebViewHelper.onPageOnResume();//每次显示都要刷新下界面
    }
}
