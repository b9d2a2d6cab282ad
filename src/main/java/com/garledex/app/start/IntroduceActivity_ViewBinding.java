/*
 * Butter Knife binding for IntroduceActivity. The constructor looks up the pager, the button and
 * the dot row in the given root view and routes button clicks to onViewClick. unbind clears those
 * fields and the listener. Missing views make the lookups throw at bind time.
 */
package com.garledex.app.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class IntroduceActivity_ViewBinding implements Unbinder {
  private IntroduceActivity target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View btnGoView;

  @UiThread
  public IntroduceActivity_ViewBinding(IntroduceActivity target) {
    // Without an explicit root, views are searched in the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroduceActivity_ViewBinding(final IntroduceActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", ViewPager.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_go, "field 'mButton' and method 'onViewClick'");
    target.mButton = Utils.castView(view, R.id.btn_go, "field 'mButton'", Button.class);
    btnGoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mPointLayout = Utils.findRequiredViewAsType(source, R.id.layout_point, "field 'mPointLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroduceActivity target = this.target;
    // A second unbind throws, since target is cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mButton = null;
    target.mPointLayout = null;

    btnGoView.setOnClickListener(null);
    btnGoView = null;
  }
}
