/*
 * Binds the five view fields of ProcessingMissionActivity to views looked up by resource id, and
 * clears them again on unbind. The one-argument constructor uses the activity's window decor view
 * as the lookup root. unbind nulls the stored target and then each field, so it can succeed only
 * once per binding.
 */
package com.garledex.app.money.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wz.viphrm.frame.widget.place.PlaceView;

public class ProcessingMissionActivity_ViewBinding implements Unbinder {
  private ProcessingMissionActivity target;

  @UiThread
  public ProcessingMissionActivity_ViewBinding(ProcessingMissionActivity target) {
    // Searching from the decor view covers the whole content of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ProcessingMissionActivity_ViewBinding(ProcessingMissionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is absent or the view has another type, and the
    // quoted field name goes into that error message.
    target.mlist = Utils.findRequiredViewAsType(source, R.id.mlist, "field 'mlist'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mPlaceView = Utils.findRequiredViewAsType(source, R.id.placeview, "field 'mPlaceView'", PlaceView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.llLayout = Utils.findRequiredViewAsType(source, R.id.ll_layout, "field 'llLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProcessingMissionActivity target = this.target;
    // A second call finds target already null and throws, because the reference is cleared on the
    // next line before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlist = null;
    target.mRefreshLayout = null;
    target.mPlaceView = null;
    target.tvHint = null;
    target.llLayout = null;
  }
}
