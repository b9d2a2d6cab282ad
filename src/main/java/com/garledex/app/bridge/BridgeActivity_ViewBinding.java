/*
 * Binds BridgeActivity's five view fields by id from a root view and clears them on unbind.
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

public class BridgeActivity_ViewBinding implements Unbinder {
  private BridgeActivity target;

  @UiThread
  public BridgeActivity_ViewBinding(BridgeActivity target) {
    // With no root given, lookups search the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BridgeActivity_ViewBinding(BridgeActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // type, and names the field in the message.
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.mTipsText = Utils.findRequiredViewAsType(source, R.id.text_tips_top, "field 'mTipsText'", TextView.class);
    target.refreshView = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshView'", SmartRefreshLayout.class);
    target.actionbar = Utils.findRequiredViewAsType(source, R.id.actionbar, "field 'actionbar'", RelativeLayout.class);
    target.ivLeft = Utils.findRequiredViewAsType(source, R.id.img_left, "field 'ivLeft'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BridgeActivity target = this.target;
    // A second unbind throws, because target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
    target.mTipsText = null;
    target.refreshView = null;
    target.actionbar = null;
    target.ivLeft = null;
  }
}
