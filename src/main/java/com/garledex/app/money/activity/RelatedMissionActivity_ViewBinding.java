/*
 * Binds three required views of a RelatedMissionActivity into its fields with ButterKnife helpers
 * and clears them again. The one-argument constructor looks the views up from the activity's
 * window decor view and hands off to the two-argument constructor. unbind nulls the three fields
 * and the stored target, so a second unbind throws IllegalStateException.
 */
package com.garledex.app.money.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wz.viphrm.frame.widget.place.PlaceView;

public class RelatedMissionActivity_ViewBinding implements Unbinder {
  private RelatedMissionActivity target;

  @UiThread
  public RelatedMissionActivity_ViewBinding(RelatedMissionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelatedMissionActivity_ViewBinding(RelatedMissionActivity target, View source) {
    this.target = target;

    // Each lookup throws, with the quoted field name in its message, if the id is missing from
    // source or the view has a different type.
    target.mlist = Utils.findRequiredViewAsType(source, R.id.mlist, "field 'mlist'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mPlaceView = Utils.findRequiredViewAsType(source, R.id.placeview, "field 'mPlaceView'", PlaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedMissionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the stored target before the fields is what makes any later unbind fail at the
    // check above.
    this.target = null;

    target.mlist = null;
    target.mRefreshLayout = null;
    target.mPlaceView = null;
  }
}
