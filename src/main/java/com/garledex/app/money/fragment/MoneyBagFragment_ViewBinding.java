/*
 * Binds the four views of MoneyBagFragment by id when constructed from the fragment and its root
 * view, and clears them again on unbind. Each lookup uses findRequiredViewAsType, so a missing id
 * or a view of the wrong type fails at bind time, naming the field in the message.
 */
package com.garledex.app.money.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wz.viphrm.frame.jsbridge.BridgeWebView;
import com.wz.viphrm.frame.widget.place.PlaceView;

public class MoneyBagFragment_ViewBinding implements Unbinder{
  private MoneyBagFragment target;

  @UiThread
  public MoneyBagFragment_ViewBinding(MoneyBagFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", BridgeWebView.class);
    target.mTipsText = Utils.findRequiredViewAsType(source, R.id.text_tips_top, "field 'mTipsText'", TextView.class);
    target.mPlaceView = Utils.findRequiredViewAsType(source, R.id.placeview, "field 'mPlaceView'", PlaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyBagFragment target = this.target;
    // unbind may run only once: the target reference is cleared first, so a second call throws
    // instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.webView = null;
    target.mTipsText = null;
    target.mPlaceView = null;
  }
}
