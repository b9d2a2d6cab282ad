/*
 * Connects BindPhoneActivity's text and button fields to their views and routes the button's click
 * to onViewClicked. The one-argument constructor binds against the activity window's decor view.
 * unbind clears both fields and the listener and nulls the target, so a second unbind throws
 * IllegalStateException.
 */
package com.garledex.app.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  private View btChangeView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    target.textContent = Utils.findRequiredViewAsType(source, R.id.text_content, "field 'textContent'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bt_change, "field 'btChange' and method 'onViewClicked'");
    target.btChange = Utils.castView(view, R.id.bt_change, "field 'btChange'", Button.class);
    btChangeView = view;
    // DebouncingOnClickListener wraps the click, and doClick forwards it to the activity; target
    // is final so this anonymous class can use it.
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
    BindPhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textContent = null;
    target.btChange = null;

    // btChangeView keeps its own reference to the button so the listener can still be removed
    // after target.btChange has been nulled.
    btChangeView.setOnClickListener(null);
    btChangeView = null;
  }
}
