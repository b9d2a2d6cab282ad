/*
 * Finds the message list, the refresh layout and the placeholder view by id under a root view and
 * stores them in MessageListActivity's fields. Lookups use ButterKnife's required helpers, so a
 * missing id or wrong view type fails at bind time. No listeners are set here. unbind nulls the
 * three fields and may succeed only once.
 */
package com.garledex.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wz.viphrm.frame.widget.place.PlaceView;

public class MessageListActivity_ViewBinding implements Unbinder {
  private MessageListActivity target;

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageListActivity_ViewBinding(MessageListActivity target, View source) {
    this.target = target;

    target.mlist = Utils.findRequiredViewAsType(source, R.id.mlist, "field 'mlist'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mPlaceView = Utils.findRequiredViewAsType(source, R.id.placeview, "field 'mPlaceView'", PlaceView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MessageListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first makes a second unbind throw at the check above instead of running
    // again.
    this.target = null;

    target.mlist = null;
    target.mRefreshLayout = null;
    target.mPlaceView = null;
  }
}
