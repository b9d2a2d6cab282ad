/*
 * Connects a CompanyActivity to its layout. The constructor looks up the list, the refresh layout
 * and the header views and stores them in the activity's fields, and it sends clicks on one view
 * to onViewClicked. unbind later clears those fields and the listener, and it may run only once.
 */
package com.garledex.app.mission.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyActivity_ViewBinding implements Unbinder {
  private CompanyActivity target;

  /**
   * Kept so that unbind can detach the click listener from the same view.
   */
  private View view2131296594;

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // Uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    target.mlist = Utils.findRequiredViewAsType(source, R.id.mlist, "field 'mlist'", ListView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.layout, "field 'head'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_left, "method 'onViewClicked'");
    view2131296594 = view;
    // The listener captures target, so unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyActivity target = this.target;
    // A second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mlist = null;
    target.mRefreshLayout = null;
    target.head = null;

    view2131296594.setOnClickListener(null);
    view2131296594 = null;
  }
}
