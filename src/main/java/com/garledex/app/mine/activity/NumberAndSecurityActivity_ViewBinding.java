/*
 * Finds the two text views that NumberAndSecurityActivity marks with @BindView and sends clicks on
 * four rows to its onViewClicked. Each row view is kept in a field so that unbind can take its
 * listener off again. The one-argument constructor searches the activity's window decor view, so
 * the layout must already be set. Each listener is ButterKnife's DebouncingOnClickListener, and it
 * passes the clicked view to onViewClicked, which switches on the view's id.
 */
package com.garledex.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class NumberAndSecurityActivity_ViewBinding implements Unbinder {
  private NumberAndSecurityActivity target;

  /**
   * This field and the next three are kept only so that unbind can remove the row listeners.
   */
  private View layoutPhotoView;

  private View layoutResetUserPasswordView;

  private View layoutResetPayPasswordView;

  private View zhuxiaoZhaohaoView;

  @UiThread
  public NumberAndSecurityActivity_ViewBinding(NumberAndSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NumberAndSecurityActivity_ViewBinding(final NumberAndSecurityActivity target, View source) {
    this.target = target;

    // The same local is reused for each row. Each lookup is saved to its own field before the next
    // lookup overwrites it.
    View view;
    target.userPhone = Utils.findRequiredViewAsType(source, R.id.user_phone_text, "field 'userPhone'", TextView.class);
    target.tvSet = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'tvSet'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_photo, "method 'onViewClicked'");
    layoutPhotoView = view;
    // doClick passes the view that was tapped, so one onViewClicked handles all four rows by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reset_user_password, "method 'onViewClicked'");
    layoutResetUserPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_reset_pay_password, "method 'onViewClicked'");
    layoutResetPayPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.zhuxiao_zhaohao, "method 'onViewClicked'");
    zhuxiaoZhaohaoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NumberAndSecurityActivity target = this.target;
    // target is nulled before anything is cleared, so a second unbind throws instead of running
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userPhone = null;
    target.tvSet = null;

    // Taking each listener off means the rows no longer reach the activity through the anonymous
    // listeners that hold target.
    layoutPhotoView.setOnClickListener(null);
    layoutPhotoView = null;
    layoutResetUserPasswordView.setOnClickListener(null);
    layoutResetUserPasswordView = null;
    layoutResetPayPasswordView.setOnClickListener(null);
    layoutResetPayPasswordView = null;
    zhuxiaoZhaohaoView.setOnClickListener(null);
    zhuxiaoZhaohaoView = null;
  }
}
