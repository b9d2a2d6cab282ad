/*
 * Finds the three views that MissionRequireActivity marks with @BindView and stores them in its
 * fields. unbind clears them again. The one-argument constructor searches the activity's window
 * decor view, so the layout must already be set. findRequiredViewAsType fails when an id is
 * missing or has another type.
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

public class MissionRequireActivity_ViewBinding implements Unbinder {
  private MissionRequireActivity target;

  @UiThread
  public MissionRequireActivity_ViewBinding(MissionRequireActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MissionRequireActivity_ViewBinding(MissionRequireActivity target, View source) {
    this.target = target;

    target.mPlaceView = Utils.findRequiredViewAsType(source, R.id.placeview, "field 'mPlaceView'", PlaceView.class);
    target.mlist = Utils.findRequiredViewAsType(source, R.id.mlist, "field 'mlist'", ListView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MissionRequireActivity target = this.target;
    // target is nulled before the fields are cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlaceView = null;
    target.mlist = null;
    target.refreshLayout = null;
  }
}
