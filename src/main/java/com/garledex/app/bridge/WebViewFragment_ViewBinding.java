/*
 * Connects WebViewFragment's view fields to views in its layout. The constructor looks up each of
 * the nine ids in the source view and assigns the result to the matching field. unbind sets them
 * all back to null, and it can run once per binding.
 */
package com.garledex.app.bridge;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wz.viphrm.frame.jsbridge.BridgeWebView;
import com.wz.viphrm.frame.widget.place.PlaceView;

public class WebViewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null to detect a second call.
   */
  private WebViewFragment target;

  @UiThread
  public WebViewFragment_ViewBinding(WebViewFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has the wrong type, and the
    // quoted text names the field in that failure.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.mTipsText = Utils.findRequiredViewAsType(source, R.id.text_tips_top, "field 'mTipsText'", TextView.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.rl_left, "field 'ivLeft'", RelativeLayout.class);
    target.ivCloseLeft = Utils.findRequiredViewAsType(source, R.id.iv_close_left, "field 'ivCloseLeft'", ImageView.class);
    target.ivCloseLeftGray = Utils.findRequiredViewAsType(source, R.id.iv_close_left_gray, "field 'ivCloseLeftGray'", ImageView.class);
    target.tvCenter = Utils.findRequiredViewAsType(source, R.id.tv_center, "field 'tvCenter'", TextView.class);
    target.mPlaceView = Utils.findRequiredViewAsType(source, R.id.placeview, "field 'mPlaceView'", PlaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // A second unbind ends here with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so any repeat call fails at the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.webView = null;
    target.mTipsText = null;
    target.actionbar = null;
    target.ivLeft = null;
    target.ivCloseLeft = null;
    target.ivCloseLeftGray = null;
    target.tvCenter = null;
    target.mPlaceView = null;
  }
}
