/*
 * Hosts a general web page inside a WebViewFragment with the header hidden. getContentViewResId
 * copies the intent extras into fields, initViews turns them into the fragment's arguments, and
 * setActions adds the fragment to frame_web. doBack steps back through the page history only when
 * no "close" value was given. Activity results are forwarded to the fragment, and close "false"
 * makes onDestroy broadcast "show_realname_dialog".
 */
package com.garledex.app.bridge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.wz.viphrm.frame.base.view.screen.AndroidBug5497Workaround;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

/**
 * Description:JsBridge主界面，需要用到{@link WebViewFragment}中的跳转方法与{@link BridgeWebViewHelper}中的跳转方法保持一致 <br>
 */
@IRouter("main/web_webpage")
public class WebViewActivity extends AppBaseActivity {

    /**
     * Created in initViews; doBack and onActivityResult check it for null.
     */
    public WebViewFragment webViewFragment;
    private String url;

    private String path;// 返回的路径
    String typeCode;//页面类型：web_native、web_data、web_data_NO_TITLE，其余按普通URL加载
    String title;//“title”有可能没有值，如果为空则不显示titlebar
    public static final String CLOSE_TYPE="false";
    String close;//为"false"时隐藏左侧返回按钮，且返回时不回退网页

    String data;//推送进来的数据

    @Override
    public void recovery() {
    }

    @Override
    public int getContentViewResId() {
        goneHead();
        setStatusBarTextDark();
        setStatusBarFull(R.color.white);
        Intent intent = getIntent();
        // Without an intent the fields stay null and are passed on as null arguments.
        if (intent != null) {

            url = intent.getStringExtra("url");
            path = intent.getStringExtra("path");
            typeCode = intent.getStringExtra("type");
            title = intent.getStringExtra("title");
            close = intent.getStringExtra("close");
            data=intent.getStringExtra("push_data");
        }

        //兼容虚拟键盘，与大部分手机的webview不仿底部的现象
        AndroidBug5497Workaround.assistActivity(this);
        return R.layout.activity_web;

    }

    @Override
    public void initViews() {
        webViewFragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        bundle.putString("path", path);
        bundle.putString("type", typeCode);
        bundle.putString("title", title);
        bundle.putString("close",close);
        bundle.putString("push_data",data);
        webViewFragment.setArguments(bundle);
    }

    @Override
    public void setActions() {
        // commitAllowingStateLoss avoids failing when the commit comes after state was saved.
        mFragmentManager.beginTransaction().add(R.id.frame_web, webViewFragment).commitAllowingStateLoss();
    }

    @Override
    protected void onPause() {
        super.onPause();
        dismissLoading();
    }

    @Override
    public void doBack() {
        // Example: close null and webView.canGoBack() true calls goBack and keeps the activity;
        // close "false" or any non-empty value skips history and calls super.doBack.
        if (webViewFragment != null && webViewFragment.webView != null && TextUtils.isEmpty(close)) {//判断webView是否可以返回，可以返回回退一层
            if (webViewFragment.webView.canGoBack()) {
                webViewFragment.webView.goBack();
            } else {
                super.doBack();
            }
        } else {
            super.doBack();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hides the loading indicator before the fragment handles the result.
        dismissLoading();
        if (webViewFragment != null) {
            webViewFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Same broadcast as RealNameWebViewActivity, sent only when close is exactly "false".
        if(!TextUtils.isEmpty(close)&&  close.equals(CLOSE_TYPE)) {
            TransferEvent event = new TransferEvent();
            event.eventKey = "show_realname_dialog";
            sendTransferEvent(event);
        }
    }
}
