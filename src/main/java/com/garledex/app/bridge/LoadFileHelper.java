/*
 * Connects a web page's file inputs to the system file picker. The listener from
 * getOnLoadFileListener is given to the chrome client. When the page asks for a file, the listener
 * stores the page's callback and opens a chooser under FILE_CHOOSER_RESULT_CODE. The host activity
 * must pass its onActivityResult here. The chosen Uri or Uris then go to the stored callback,
 * which is cleared so the page can ask again.
 */
package com.garledex.app.bridge;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wz.viphrm.frame.base.view.BaseActivity;
import com.wz.viphrm.frame.jsbridge.BridgeWebView;

/**
 * Title：网页文件选择
 * Description: 页面的&lt;input type=file&gt;通过{@link LoadFileChromeClient}打开系统文件选择，
 * 选择结果在onActivityResult中回传给页面<br>
 */
public class LoadFileHelper {

    /**
     * onActivityResult ignores results with any other request code.
     */
    public static final int FILE_CHOOSER_RESULT_CODE = 10000;//文件选择请求码

    private BaseActivity mActivity;
    private BridgeWebView mWebView;
    private ValueCallback<Uri> mUploadMessage;//5.0以下
    private ValueCallback<Uri[]> mUploadMessageAboveL;//5.0及以上

    private LoadFileChromeClient.OnLoadFileListener onLoadFileListener = new LoadFileChromeClient.OnLoadFileListener() {
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // The callback is stored before the chooser opens, because the result arrives later
            // through onActivityResult.
            mUploadMessageAboveL = filePathCallback;
            String[] acceptTypes = fileChooserParams == null ? null : fileChooserParams.getAcceptTypes();
            // Only the first accept type is used; no params or an empty list gives null, which the
            // chooser turns into any type.
            LoadFileHelper.this.openFileChooser(acceptTypes == null || acceptTypes.length == 0 ? null : acceptTypes[0]);
            return true;
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            // The one- and three-argument forms both end in the two-argument form; acceptType here
            // is null and capture is not used.
            openFileChooser(valueCallback, null);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            LoadFileHelper.this.openFileChooser(acceptType);
        }

        @Override
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            openFileChooser(valueCallback, acceptType);
        }
    };

    public LoadFileHelper(Context ctx, BaseActivity act) {
        // The activity is kept because it launches the chooser and gets its result.
        mActivity = act;
    }

    public void initWebView(BridgeWebView webView) {
        mWebView = webView;
        mWebView.getSettings().setAllowFileAccess(true);
    }

    public LoadFileChromeClient.OnLoadFileListener getOnLoadFileListener() {
        return onLoadFileListener;
    }

    private void openFileChooser(String acceptType) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(TextUtils.isEmpty(acceptType) ? "*/*" : acceptType);
        mActivity.startActivityForResult(Intent.createChooser(intent, "文件选择"), FILE_CHOOSER_RESULT_CODE);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE) {
            return;
        }
        // If both callbacks are pending, the array callback is answered and the single-Uri one
        // stays stored.
        if (mUploadMessageAboveL != null) {
            onActivityResultAboveL(requestCode, resultCode, data);
        } else if (mUploadMessage != null) {
            // A cancelled pick or missing data sends null, so the callback is still answered
            // before it is cleared.
            Uri result = data == null || resultCode != Activity.RESULT_OK ? null : data.getData();
            mUploadMessage.onReceiveValue(result);
            mUploadMessage = null;
        }
    }

    /**
     * This checks the request code again because it is public and can be called directly.
     */
    public void onActivityResultAboveL(int requestCode, int resultCode, Intent intent) {
        if (requestCode != FILE_CHOOSER_RESULT_CODE || mUploadMessageAboveL == null) {
            return;
        }
        Uri[] results = null;
        if (resultCode == Activity.RESULT_OK && intent != null) {
            // A multi-select result comes as ClipData; for three picked files the array holds
            // three Uris, while a single pick comes through getData.
            ClipData clipData = intent.getClipData();
            if (clipData != null) {
                results = new Uri[clipData.getItemCount()];
                for (int i = 0; i < clipData.getItemCount(); i++) {
                    results[i] = clipData.getItemAt(i).getUri();
                }
            } else if (intent.getData() != null) {
                results = new Uri[]{intent.getData()};
            }
        }
        // Results stay null when the pick is cancelled, and the callback is still called and
        // cleared.
        mUploadMessageAboveL.onReceiveValue(results);
        mUploadMessageAboveL = null;
    }
}
