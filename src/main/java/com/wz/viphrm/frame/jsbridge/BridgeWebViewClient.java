/*
 * Routes the WebView's navigation events into BridgeWebView. URLs with the bridge scheme become
 * messages instead of navigations, a page start clears readiness, and a page finish triggers
 * script injection and the queue flush.
 */
package com.wz.viphrm.frame.jsbridge;

import android.graphics.Bitmap;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * Description:JsBridge的WebViewClient <br>
 * 拦截桥的URL scheme（页面发来的消息），页面加载完成后注入页面端的桥脚本并发送排队中的消息<br>
 */
public class BridgeWebViewClient extends WebViewClient {

    private BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView) {
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.startsWith(BridgeWebView.BRIDGE_SCHEME)) {//页面发来的桥消息
            webView.handlerMessage(url);
            // Returning true stops the WebView from trying to navigate to the bridge scheme.
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Runs after super; from here until onPageFinished, native calls are queued instead of
        // sent.
        webView.onBridgePageStarted();
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.onBridgePageFinished();
    }
}
