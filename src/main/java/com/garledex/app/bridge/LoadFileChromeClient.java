/*
 * WebChromeClient that forwards the WebView's file-chooser requests to an OnLoadFileListener. The
 * array-based onShowFileChooser and the three openFileChooser forms each go to the matching
 * listener method. The listener can be given in the constructor or swapped later through the
 * setter.
 */
package com.garledex.app.bridge;

import android.net.Uri;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

/**
 * Title：本地文件选择器
 * Description: 本地文件选择器
 */

public class LoadFileChromeClient extends WebChromeClient {

    private OnLoadFileListener onLoadFileListener;


    public LoadFileChromeClient(OnLoadFileListener onLoadFileListener) {
        this.onLoadFileListener = onLoadFileListener;
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // With no listener, the base class's default behaviour decides the return value.
        if (onLoadFileListener != null) {
            return onLoadFileListener.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        } else {
            return super.onShowFileChooser(webView, filePathCallback, fileChooserParams);
        }
    }

    /**
     * Without a listener, these variants do nothing and the callback is never invoked.
     */
    public void openFileChooser(ValueCallback<Uri> valueCallback) {
        if (onLoadFileListener != null) {
            onLoadFileListener.openFileChooser(valueCallback);
        }
    }

    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
        if (onLoadFileListener != null) {
            onLoadFileListener.openFileChooser(valueCallback, acceptType);
        }
    }

    @Override
    public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
        if (onLoadFileListener != null) {
            onLoadFileListener.openFileChooser(valueCallback, acceptType, capture);
        }
    }

    public interface OnLoadFileListener {

        boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams);

        void openFileChooser(ValueCallback<Uri> valueCallback);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType);

        void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture);
    }

    public OnLoadFileListener getOnLoadFileListener() {
        return onLoadFileListener;
    }

    /**
     * Passing null makes onShowFileChooser fall back to the base class and makes the
     * openFileChooser forms do nothing.
     */
    public void setOnLoadFileListener(OnLoadFileListener onLoadFileListener) {
        this.onLoadFileListener = onLoadFileListener;
    }
}
