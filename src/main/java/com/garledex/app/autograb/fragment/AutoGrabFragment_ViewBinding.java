/*
 * Binds the fragment's five views from the inflated layout and sends taps on the switch image to
 * onViewClick through a debouncing listener. unbind clears every bound field and the listener, and
 * may run only once.
 */
package com.garledex.app.autograb.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class AutoGrabFragment_ViewBinding implements Unbinder {
  private AutoGrabFragment target;

  /**
   * Keeps the switch view so unbind can remove its click listener.
   */
  private View view2131296561;

  @UiThread
  public AutoGrabFragment_ViewBinding(final AutoGrabFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_autograb, "field 'img_autograb' and method 'onViewClick'");
    target.img_autograb = Utils.castView(view, R.id.img_autograb, "field 'img_autograb'", ImageView.class);
    view2131296561 = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.layout_grabdetail = Utils.findRequiredViewAsType(source, R.id.layout_grabdetail, "field 'layout_grabdetail'", LinearLayout.class);
    target.layout_grabview = Utils.findRequiredViewAsType(source, R.id.layout_grabview, "field 'layout_grabview'", LinearLayout.class);
    target.tv_start_time = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tv_start_time'", TextView.class);
    target.tv_end_time = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tv_end_time'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AutoGrabFragment target = this.target;
    // target is nulled by the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.img_autograb = null;
    target.layout_grabdetail = null;
    target.layout_grabview = null;
    target.tv_start_time = null;
    target.tv_end_time = null;

    // The listener holds the fragment, so it is cleared to release it.
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
  }
}
