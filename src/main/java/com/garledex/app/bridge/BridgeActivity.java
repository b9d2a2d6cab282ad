/*
 * Activity that hosts a BridgeWebView and hands most of the work to BridgeWebViewHelper. The
 * helper is created in initViews, after view binding. setActions then installs a chrome client for
 * alerts and load progress, registers the navigation-bar hide handler and sets up the action bar.
 * It also loads either the single URL or the path plus URL from the intent, and answers the page's
 * location requests after a permission check. Lifecycle calls, activity results, transfer events
 * and the back key are forwarded to the helper.
 */
package com.garledex.app.bridge;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.annotation.RequiresApi;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garledex.app.R;
import com.garledex.app.app.base.AppBaseActivity;
import com.garledex.app.bridge.bean.HideBarBean;
import com.garledex.app.bridge.bean.LocationBean;
import com.garledex.app.utils.GsonUtil;
import com.garledex.app.utils.PublicDialogUtils;
import com.garledex.app.utils.ScreenUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.wz.viphrm.frame.base.view.permission.PermissionList;
import com.wz.viphrm.frame.base.view.permission.callback.SinglePermissionCallBack;
import com.wz.viphrm.frame.jsbridge.BridgeHandler;
import com.wz.viphrm.frame.jsbridge.BridgeWebView;
import com.wz.viphrm.frame.jsbridge.CallBackFunction;
import com.wz.viphrm.frame.transfer.TransferEvent;
import com.wz.viphrm.router.IRouter;

@IRouter("main/web_bridge")
public class BridgeActivity extends AppBaseActivity {

  /**
   * These views are bound by BridgeActivity_ViewBinding and are null before binding and after
   * unbind.
   */
  @BindView(R.id.actionbar)
  public RelativeLayout actionbar;
  @BindView(R.id.img_left)
  public ImageView ivLeft;
  @BindView(R.id.webView)
  BridgeWebView webView;
  @BindView(R.id.text_tips_top)
  TextView mTipsText;
  /**
   * Holds the intent extra "isSingle". When it is non-empty, its value is loaded as the URL in
   * place of path plus url.
   */
  public String isSingle;
  @BindView(R.id.refreshLayout)
  public SmartRefreshLayout refreshView;

  /**
   * Set on each location request, so the permission callback, which may run later, uses the latest
   * reGeoCode flag.
   */
  public boolean isGeo;
  /**
   * Created in setProgressBar and null until then, which onProgressChanged checks for.
   */
  public ProgressBar mProgressBar;
  BridgeWebViewHelper bridgeWebViewHelper;
  String title;
  String url;
  String path;

  @Override
  public int getContentViewResId() {

    // Besides returning the layout id, this sets a full blue status bar and hides the base header.
    setStatusBarFull(R.color.blue);
    goneHead();
    return R.layout.activity_bridge;
  }

  @Override
  public void initViews() {
    // The helper needs webView and mTipsText already bound. Every later method uses
    // bridgeWebViewHelper without a null check, except onEventTransfer.
    bridgeWebViewHelper = new BridgeWebViewHelper(this, webView, mTipsText);
  }



  @Override
  public void setActions() {
    bridgeWebViewHelper.setUseCache(false);
    bridgeWebViewHelper.noLongClick();
    webView.setWebChromeClient(new WebChromeClient() {


      @Override
      public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

        PublicDialogUtils.getInstance()
            .showOneButtonAlertDialog(message, "", BridgeActivity.this, "确定", new View.OnClickListener() {

              @Override
              public void onClick(View arg0) {

                PublicDialogUtils.getInstance().dismissDialog();

              }


            }, true);
        // The JavaScript alert is confirmed at once, before the user taps the dialog, so the page
        // carries on. Returning true stops the WebView from showing its own alert.
        result.confirm();
        return true;
      }

      // 以下为自定义方法, 增加进度条显示效果
      @Override
      public void onProgressChanged(WebView view, int progress) {
        if (mProgressBar != null) {
          // Below 95 the bar shows that percent, and from 95 on it is hidden. For example, 60
          // shows 60 and 97 hides the bar, so the last few percent are never drawn.
          if (progress < 95) {
            if (mProgressBar.getVisibility() == View.GONE) {
              mProgressBar.setVisibility(View.VISIBLE);
            }
            mProgressBar.setProgress(progress);
          } else {
            mProgressBar.setVisibility(View.GONE);
          }
        }
        super.onProgressChanged(view, progress);
      }

    });

    initBridgeMethod();

  }

  public void setProgressBar() {
    // Makes a horizontal bar 2 dp high and full width, added as a child of the WebView itself.
    mProgressBar = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
        ScreenUtil.dpToPx(this, 2));
    mProgressBar.setLayoutParams(params);
    Drawable drawable = getResources().getDrawable(R.drawable.web_progerss_bar_states);
    mProgressBar.setProgressDrawable(drawable);

    webView.addView(mProgressBar);
  }

  @SuppressLint("SetJavaScriptEnabled")
  public void initBridgeMethod() {
    // Any of these extras is null when the intent lacks it.
    isSingle = getIntent().getStringExtra("isSingle");
    title = getIntent().getStringExtra("title");

    url = getIntent().getStringExtra("url");
    path = getIntent().getStringExtra("path");
    bridgeWebViewHelper.setRefreshViewList(refreshView);

    webView.registerHandler(Constants.SET_NAVIGATIONBAR_HIDE, new BridgeHandler() {

      @Override
      public void handler(String data, CallBackFunction function) {
        // The page sends JSON with a hide flag: true hides the action bar and false shows it.
        // Nothing is sent back through function.
        if (GsonUtil.GsonToBean(data, HideBarBean.class).hide) {
          if (actionbar != null) {
            actionbar.setVisibility(View.GONE);
          }
        } else {
          if (actionbar != null) {
            actionbar.setVisibility(View.VISIBLE);
          }
        }
      }
    });

    // An empty or missing title uses the helper's one-argument setActionbar.
    if (!TextUtils.isEmpty(title)) {
      bridgeWebViewHelper.setActionbar(actionbar, title);
    } else {
      bridgeWebViewHelper.setActionbar(actionbar);
    }
    // setProgressBar and the first URL load come after initMethod, so the helper is set up before
    // any page starts.
    bridgeWebViewHelper.initMethod();
    setProgressBar();

    if (TextUtils.isEmpty(isSingle)) {
      loadDefaultUrl();
    } else {
      loadUrl(isSingle);
    }

    bridgeWebViewHelper.getLocation(new BridgeListener() {

      @Override
      public void setData(String data,
                          CallBackFunction function) {
        LocationBean bean = GsonUtil.GsonToBean(data, LocationBean.class);
        isGeo = bean.isReGeoCode();
        // A return of 0 means permission is already granted, so the location is fetched. A return
        // of 2 means it was refused before, so failure is reported to the page first and a new
        // request may still end in locationSuccess. Any other value reports nothing.
        switch (mActivity.checkPermission("android.permission.ACCESS_COARSE_LOCATION")) { // 检查定位权限
          case 0: // 已经同意权限：默认可以定位
            // 开启定位的获取，定位结果通过回调给用户
            bridgeWebViewHelper.locationSuccess(isGeo);
            break;
          case 2: // 被拒绝过一次权限：尝试再次请求权限
            bridgeWebViewHelper.locationFail();
            mActivity.requestPermission(PermissionList.ACCESS_COARSE_LOCATION, "定位", new SinglePermissionCallBack() {
              @Override
              public void onSuccess() {
                bridgeWebViewHelper.locationSuccess(isGeo);
              }
            });
            break;
          default:
            break;
        }

      }

    });

  }

  public void loadUrl(String url) {
    bridgeWebViewHelper.setLoadUrl(url);

  }

  public void loadUrl(String path, String url) {
    bridgeWebViewHelper.setLoadUrl(path, url);

  }



  /**
   * Uses the path and url fields read in initBridgeMethod, so before that call both are null.
   */
  public void loadDefaultUrl() {
    bridgeWebViewHelper.setLoadUrl(path, url);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    // The helper sees the result before the base class does.
    bridgeWebViewHelper.onActivityResultMethod(requestCode, resultCode, data);

    super.onActivityResult(requestCode, resultCode, data);
  }

  /**
   * Android 5.0以上的SDK回跳到本Activity中
   */
  @RequiresApi(api = 16)
  private void onActivityResultAboveL(int requestCode, int resultCode, Intent data) {

  }
  @Override
  public void onEventTransfer(TransferEvent event) {
    super.onEventTransfer(event);
   // The null check covers events that arrive while the helper does not yet exist.
   if(bridgeWebViewHelper!=null) {
     bridgeWebViewHelper.onEventTransfer(event);
   }
  }

  /**
   * 返回键交给页面处理，页面同意返回时再调用doBack()关闭
   */
  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    if (keyCode == KeyEvent.KEYCODE_BACK) {
      bridgeWebViewHelper.setBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void recovery() {
    bridgeWebViewHelper.onDestroyView();
  }

  @Override
  protected void onResume() {
    super.onResume();
    // The view resumes before the page is told it is visible again.
    bridgeWebViewHelper.onResumeView();
    bridgeWebViewHelper.onPageOnResume();

  }

  @Override
  protected void onPause() {
    super.onPause();
    bridgeWebViewHelper.onPauseView();

  }

}
