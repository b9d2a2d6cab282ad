/*
 * Runs an authorization-code login inside a WebView. initData clears the auth host's cookies and
 * loads the entrance URL with a fresh random state. AuthWebViewClient watches each navigation
 * until one hits the redirect prefix, checks the returned state against authState, and hands the
 * code to TokenRequests.requestAccessToken with this activity as callback. onSuccessCallBack
 * parses the token response, stores it through LoginStore and fetches partner info; after that
 * succeeds it finishes and opens JDMainActivity. authState is the value that links the load in
 * initData to the check in the client.
 */
package com.jd.android.open.devlivery.login;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.jd.android.open.devlivery.R;
import com.jd.android.open.devlivery.activity.JDMainActivity;
import com.jd.android.open.devlivery.api.HttpHelper;
import com.jd.android.open.devlivery.base.JDBaseActivity;
import com.jd.android.open.devlivery.config.ApiConfig;
import com.jd.android.open.devlivery.login.bean.JDLoginBean;
import com.jd.android.open.devlivery.login.request.TokenRequests;
import com.jd.android.open.devlivery.login.util.CookieUtils;
import com.jd.android.open.devlivery.login.util.LoginStore;
import com.jd.android.open.devlivery.login.util.UrlUtils;
import com.jd.android.open.devlivery.net.JDSimpleHttpCallback;
import com.jd.android.open.devlivery.ui.ToastUtils;
import com.jd.android.open.devlivery.utils.LogUtils;
import com.jd.android.open.devlivery.utils.PreferenceStore;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;

/**
 * 描 述：登录授权
 */
public class JDAuthActivity extends JDBaseActivity
{
    private WebView webView;
    private ProgressBar progressBar;
    private View leftOperateView;
    /**
     * Random value set in initData and compared against the state query parameter on the redirect;
     * it stays null until initData has run, and the client rejects every code while it is null.
     */
    private String authState;

    @Override
    protected int getLayoutId()
    {
        return R.layout.jddelivery_activity_jdauth;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        JDAuthActivity.this.setTitleRes(R.string.jddelivery_jdauth_login);
        this.webView = (WebView) findViewById(R.id.wv_auth);
        // JavaScript and DOM storage are on for the login pages, while LOAD_NO_CACHE, together
        // with the cookie clearing in initData, makes each visit fetch pages from the network
        // instead of the cache.
        this.webView.getSettings().setDomStorageEnabled(true);
        this.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        this.webView.setVerticalScrollBarEnabled(false);
        this.webView.setHorizontalScrollBarEnabled(false);
        this.webView.setWebViewClient(new AuthWebViewClient());
        this.webView.getSettings().setJavaScriptEnabled(true);
        // The WebView is told not to keep typed passwords or form input.
        this.webView.getSettings().setSavePassword(false);
        this.webView.getSettings().setSaveFormData(false);
        this.webView.setWebChromeClient(new ProgressChromeClient());

        this.progressBar = (ProgressBar) findView(R.id.progress_bar);
        this.leftOperateView = findView(R.id.ll_left_operate);
        ImageView iv_left_operate = (ImageView) findView(R.id.iv_left_operate);
        // The left title-bar view becomes a close button, and onClick maps it to finish, which
        // leaves the flow whatever the WebView history holds.
        iv_left_operate.setImageResource(R.drawable.jddelivery_closed_icon);
    }

    @Override
    protected void initListeners()
    {
        leftOperateView.setOnClickListener(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState)
    {
        // Cookies for the auth host are cleared before the first load so a session from an earlier
        // login does not carry over; onDestroy clears them again.
        CookieUtils.clearCookies(this, "https://jauth.jd.com");

        Map<String, String> params = new HashMap<>();
        params.put("response_type", "code");
        params.put("appid", "YOUR_APP_ID");
        params.put("scope", "scope.userInfo");
        params.put("redirect_uri", "https://www.redirect.example/");
        // 130 random bits give a value in [0, 2^130); in base 32 each digit holds 5 bits, so the
        // text is at most 26 characters, and it is new on each initData call.
        authState = new BigInteger(130, new SecureRandom()).toString(32);
        params.put("state", authState);

        // The URL is the auth base plus "entrance?", then the encoded query from UrlUtils, then
        // &show_title=0, the flag that the internal-URL branch of the client keeps set on every
        // page.
        StringBuilder builder = new StringBuilder(ApiConfig.getAuthUrl() + "entrance?");
        builder.append(UrlUtils.buildQuery(params));
        builder.append("&show_title=0");
        webView.loadUrl(builder.toString());
    }

    @Override
    public void onBackPressed()
    {
        // Back first walks the WebView history and closes the activity only when no history is
        // left; stepping back also makes the close view visible.
        if(webView.canGoBack())
        {
            webView.goBack();
            leftOperateView.setVisibility(View.VISIBLE);
        }
        else super.onBackPressed();
    }

    @Override
    public void onClick(View v)
    {
        int i = v.getId();
        if(i == R.id.ll_titlebar_back)
        {
            onBackPressed();
        }
        else if(i == R.id.ll_left_operate)
        {
            finish();
        }
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        // The WebView is destroyed after the superclass teardown, and the auth host cookies are
        // wiped so the login cookies from this session do not outlive the activity.
        if(webView != null)
        {
            webView.destroy();
            CookieUtils.clearCookies(this, "https://jauth.jd.com");
        }
    }

    @Override
    public <T> void onSuccessCallBack(T obj, String requestTag)
    {
        super.onSuccessCallBack(obj, requestTag);
        // Results that arrive after the activity has begun finishing are dropped, so a closing
        // screen shows no toast and starts no navigation.
        if(isFinishing()) return;

        if(requestTag.endsWith("getAccessToken"))
        {
            if(obj != null)
            {
                JDLoginBean jdLoginBean = JSONObject.parseObject((String)obj, JDLoginBean.class);
                // A non-null errcode means the exchange was rejected; its errmsg is shown and
                // nothing is stored.
                if(jdLoginBean.getErrcode() != null)
                {
                    showToast(jdLoginBean.getErrmsg());
                    return;
                }

                String accessToken = jdLoginBean.getAccess_token();
                String openid = jdLoginBean.getOpenid();
                String rToken = jdLoginBean.getRefresh_token();
                // Access token, openid and refresh token must all be non-empty before anything is
                // saved; a null obj or any empty field falls through to the generic error toast
                // below.
                if(!TextUtils.isEmpty(accessToken) && !TextUtils.isEmpty(openid) && !TextUtils.isEmpty(rToken))
                {
                    // save token
                    LoginStore.saveLoginBean(this, jdLoginBean);

                    // login
                    HttpHelper.fetchPartnerInfo(this, PreferenceStore.getDeliveryId(this), new JDSimpleHttpCallback(this){
                        @Override
                        public <T> void onSuccessCallBack(T obj, String requestTag) {
                            super.onSuccessCallBack(obj, requestTag);

                            // The auth screen closes and the main screen opens only when the
                            // partner-info request for the stored delivery id succeeds, because
                            // this override acts on success alone.
                            JDAuthActivity.this.finish();
                            JDMainActivity.start(JDAuthActivity.this.activity);
                        }
                    });
                    return;
                }
            }

            showToastRes(R.string.jddelivery_auth_error);
        }
    }

    /**
     * Shows the progress bar while a page loads and decides, for each navigation, whether the
     * WebView, the auth result handling or an outside app gets the URL.
     */
    private class AuthWebViewClient extends WebViewClient
    {
        @Override
        public void onPageFinished(WebView view, String url)
        {
            super.onPageFinished(view, url);
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon)
        {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error)
        {
            handler.cancel();//证书无效时取消加载
        }

        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event)
        {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            LogUtils.log("jauth", "" + url);
            // A URL under the redirect prefix carries the authorization result in its query and is
            // never loaded; returning true keeps the WebView on the current page.
            if(url.startsWith("https://www.redirect.example/"))
            {
                Uri uri = Uri.parse(url);
                //错误提示
                String errcode = uri.getQueryParameter("errcode");
                String errmsg = uri.getQueryParameter("errmsg");
                // A non-empty errcode takes priority over any code: errmsg is shown, or the
                // generic auth error text when errmsg is absent.
                if(!TextUtils.isEmpty(errcode))
                {
                    if(TextUtils.isEmpty(errmsg))
                    {
                        errmsg = getString(R.string.jddelivery_auth_error);
                    }
                    ToastUtils.showToastText(activity, errmsg, Toast.LENGTH_SHORT);
                }
                else
                {
                    //授权成功
                    String code = uri.getQueryParameter("code");
                    String state = uri.getQueryParameter("state");
                    // The code is exchanged only when state equals the authState sent from
                    // initData; for example, a redirect with a code but a missing or different
                    // state only shows the error toast.
                    if(!TextUtils.isEmpty(code) && authState != null && authState.equals(state))
                    {
                        TokenRequests.requestAccessToken(activity, code, JDAuthActivity.this);
                    }
                    else
                    {
                        ToastUtils.showToastResource(activity, R.string.jddelivery_auth_error, Toast.LENGTH_SHORT);
                    }
                }
                return true;
            }
            else if(UrlUtils.isInternalUrl(url))
            {
                String newUrl = null;
                if(url.contains("show_title=1") )
                {
                    newUrl = url.replace("show_title=1", "show_title=0");
                }
                else if(url.contains("show_title=0"))
                {
                    return false;
                }
                else
                {
                    StringBuilder newUrlBuilder = new StringBuilder(url);
                    newUrlBuilder.append(url.contains("?") ? "&" : "?");
                    newUrlBuilder.append("show_title=0");
                    newUrl = newUrlBuilder.toString();
                }

                webView.loadUrl(newUrl);
                return true;
            }
            else
            {
                // Any other URL is offered to an app that handles ACTION_VIEW; when none exists,
                // the exception is only printed. True is returned either way, so the WebView never
                // loads such URLs itself.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                try
                {
                    startActivity(intent);
                }
                catch(ActivityNotFoundException e)
                {
                    e.printStackTrace();
                }
                return true;
            }
        }
    }

    public class ProgressChromeClient extends WebChromeClient
    {
        @Override
        public void onProgressChanged(WebView view, int newProgress)
        {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100 and fills the bar that AuthWebViewClient shows and
            // hides.
            progressBar.setProgress(newProgress);
        }

        @Override
        public void onReceivedTitle(WebView view, String title)
        {
            super.onReceivedTitle(view, title);
        }
    }
}
