/*
 * Shows a plain web page chosen by the url and title intent extras. The extras are read in
 * getContentViewResId, and setActions then loads the stored url, so the former must run first.
 * Back steps through web history before leaving the page. recovery detaches and destroys the
 * WebView.
 */
package com.garledex.app.bridge;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.wz.viphrm.router.IRouter;

/**
 * Description:普通网页（不带JsBridge），参数url、title <br>
 * “title”为空时不显示标题栏；返回时网页能回退则回退一层<br>
 */
@IRouter("main/web_nomal")
public class NomalWebActivity extends AppBaseActivity {

    private WebView mWebView;
    private String url;
    private String title;

    @Override
    public int getContentViewResId() {
        // An empty or missing title hides the header instead of showing blank text.
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        if (TextUtils.isEmpty(title)) {
            goneHead();
        } else {
            setHead(title);
        }
        return R.layout.activity_nomal_web;
    }

    @Override
    public void initViews() {
        mWebView = (WebView) findViewById(R.id.webView);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());//在本页面内打开链接
    }

    @Override
    public void setActions() {
        // With no url the WebView stays empty.
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url);
        }
    }

    @Override
    public void doBack() {
        // Once mWebView is null after recovery, back always falls through to the base behavior.
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.doBack();
        }
    }

    @Override
    public void recovery() {
        // The view is taken out of its parent before destroy, then the field is cleared so later
        // calls skip it.
        if (mWebView != null) {
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
    }
}
