/*
 * Hosts a bridge web view in a fragment and passes its page and lifecycle events on to helper
 * objects. getContentViewResId reads the url, path and type arguments. initViews then builds the
 * BridgeWebViewHelper and LoadFileHelper and installs a chrome client that drives the progress bar
 * and shows JavaScript alerts as native dialogs. It finally calls initBridgeMethod, which
 * registers the location handler and picks how to load the page from the type. The helpers are
 * created in initViews, so the resume, result and destroy callbacks depend on it having run first.
 */
package com.garledex.app.money.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseFragment;
import com.garledex.app.bridge.BridgeListener;
import com.garledex.app.bridge.BridgeWebViewHelper;
import com.garledex.app.bridge.LoadFileChromeClient;
import com.garledex.app.bridge.LoadFileHelper;
import com.garledex.app.bridge.bean.LocationBean;
import com.garledex.app.utils.GsonUtil;
import com.garledex.app.utils.PublicDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebView;
import com.wz.viphrm.frame.base.view.permission.PermissionList;
import com.wz.viphrm.frame.base.view.permission.callback.SinglePermissionCallBack;
import com.wz.viphrm.frame.jsbridge.BridgeWebView;
import com.wz.viphrm.frame.jsbridge.CallBackFunction;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.frame.widget.place.PlaceView;

public class MoneyBagFragment extends AppBaseFragment{

    /**
     * Index values for jsGoBack, selecting whether a back request may also step back through the
     * web view's history.
     */
    public static final int JS_BACK = 0;
    public static final int ORIGIN_BACK = 1;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.webView)
    BridgeWebView webView;
    @BindView(R.id.text_tips_top)
    TextView mTipsText;
    @BindView(R.id.placeview)
    PlaceView mPlaceView;
    String path;
    String url;
    String typeCode;
    /**
     * Latest reverse-geocode flag from the page's location request, kept so the permission
     * callback can reuse it after a later grant.
     */
    private boolean isGeo;
    private BridgeWebViewHelper bridgeWebViewHelper;
    private LoadFileHelper loadFileHelper;
    /**
     * When true, both back modes leave through mActivity.doBack instead of navigating the web
     * history.
     */
    boolean isRoot;

    @Override
    public int getContentViewResId(){
        setStatusBarFull(true, R.color.white);
        goneHead();
        // Arguments are read here, before the layout id is returned, because initBridgeMethod
        // later needs url, path and typeCode; with no bundle all three stay null.
        Bundle bundle = getArguments();
        if(bundle != null){
            url = bundle.getString("url");
            path = bundle.getString("path");
            typeCode = bundle.getString("type");
        }
        return R.layout.fragment_money_bag;
    }


    @Override
    public void initViews(){
        // The loading indicator shown here is dismissed in onProgressChanged once progress reaches
        // 95.
        showLoading();
        webView.setProgressBar();
        bridgeWebViewHelper = new BridgeWebViewHelper(mActivity, webView, "typeAdaptation", mTipsText);
        loadFileHelper = new LoadFileHelper(mContext, mActivity);
        loadFileHelper.initWebView(webView);
        webView.setWebChromeClient(new LoadFileChromeClient(loadFileHelper.getOnLoadFileListener()){
            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result){
                // Shows the alert text in a one-button native dialog. result.confirm below
                // releases the page at once, so the script does not wait for the user to tap the
                // button.
                PublicDialogUtils.getInstance().showOneButtonAlertDialog(message, "", mActivity, "确定", new View.OnClickListener(){
                    @Override
                    public void onClick(View v){
                        PublicDialogUtils.getInstance().dismissDialog();
                    }
                }, true);
                result.confirm();
                return true;
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress){
                if(webView.mProgressBar != null){
                    // At 95 or above the bar hides and loading ends. For example, progress 96
                    // hides it, and a later 40 on a new load makes it visible again at 40.
                    if(newProgress >= 95){
                        webView.mProgressBar.setVisibility(View.GONE);
                        dismissLoading();
                    }else{
                        if(webView.mProgressBar.getVisibility() == View.GONE){
                            webView.mProgressBar.setVisibility(View.VISIBLE);
                        }
                        webView.mProgressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public void onReceivedTitle(WebView view, String title){
                super.onReceivedTitle(view, title);
            }
        });
        bridgeWebViewHelper.setPlaceView(mPlaceView);
        initBridgeMethod();
    }

    /**
     * With JS_BACK only a root page closes, through the activity, and otherwise nothing happens.
     * With ORIGIN_BACK a non-root page steps back in the web view history and closes only when
     * there is no history left. Any other index is ignored.
     */
    public void jsGoBack(int index){
        if(index == JS_BACK){
            if(isRoot){
                mActivity.doBack();
            }
        }else if(index == ORIGIN_BACK){
            if(isRoot){
                mActivity.doBack();
            }else if(webView != null && webView.canGoBack()){
                webView.goBack();
            }else{
                mActivity.doBack();
            }
        }

    }

    @SuppressLint("SetJavaScriptEnabled")
    public void initBridgeMethod(){
        bridgeWebViewHelper.setRefreshViewList(mRefreshLayout);
        bridgeWebViewHelper.initMethod();
        bridgeWebViewHelper.getLocation(new BridgeListener(){
            @Override
            public void setData(String data, CallBackFunction function){
                // The page's request data is parsed into a LocationBean, and its reverse-geocode
                // flag is stored in isGeo so the later permission callback reports with the same
                // value.
                LocationBean locationBean = GsonUtil.GsonToBean(data, LocationBean.class);
                isGeo = locationBean.isReGeoCode();
                int locationState = mActivity.checkPermission(Manifest.permission.ACCESS_COARSE_LOCATION);
                // A state of 0 reports success at once. A state of 2 reports failure first, then
                // asks for coarse location and reports success if the permission is granted. Any
                // other state gets no reply.
                switch(locationState){
                    case 0:
                        bridgeWebViewHelper.locationSuccess(isGeo);
                        break;
                    case 2:
                        bridgeWebViewHelper.locationFail();
                        mActivity.requestPermission(PermissionList.ACCESS_COARSE_LOCATION, "定位", new SinglePermissionCallBack(){
                            @Override
                            public void onSuccess(){
                                bridgeWebViewHelper.locationSuccess(isGeo);
                            }
                        });
                        break;

                }
            }
        });
        // web_native loads from path and url together, and both web_data variants go through
        // setLoadDataUrl. Any other type, including null, goes through setLoadUrl with url alone.
        if("web_native".equals(typeCode)){
            loadDefaultUrl();
        }else if("web_data".equals(typeCode)){
            bridgeWebViewHelper.setLoadDataUrl(url);
        }else if("web_data_NO_TITLE".equals(typeCode)){
            bridgeWebViewHelper.setLoadDataUrl(url);
        }else{
            bridgeWebViewHelper.setLoadUrl(url);
        }

    }

    public void loadDefaultUrl(){
        bridgeWebViewHelper.setLoadUrl(path,url);
    }

    @Override
    public void setActions(){

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent){
        // The result is offered to both helpers in turn, bridge first and then the file loader,
        // before the superclass sees it.
        bridgeWebViewHelper.onActivityResultMethod(requestCode, resultCode, intent);
        loadFileHelper.onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
    private void onActivityResultAboveL(int requestCode, int resultCode, Intent intent){
        loadFileHelper.onActivityResultAboveL(requestCode, resultCode, intent);

    }


    @Override
    public void recovery(){

    }

    @Override
    public void onDestroy(){
        super.onDestroy();
        bridgeWebViewHelper.onDestroyView();
    }

    @Override
    public void onEventTransfer(TransferEvent event){
        super.onEventTransfer(event);
        // The null check covers events delivered before initViews has created the helper.
        if(bridgeWebViewHelper!=null){
            bridgeWebViewHelper.onEventTransfer(event);
        }

    }

    @Override
    public void onResume(){
        super.onResume();
        bridgeWebViewHelper.onResumeView();
        bridgeWebViewHelper.onPageOnResume();
    }

    /**
     * Exposes back to page JavaScript through the JavascriptInterface annotation. A call goes
     * through jsGoBack with JS_BACK, so it only closes a root page.
     */
    public class JavascriptInterface{
        private Context context;

        public JavascriptInterface(Context context){
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void back(){
            jsGoBack(JS_BACK);
        }
    }

}
