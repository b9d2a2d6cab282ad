/*
 * Butter Knife binding for StartActivity: it finds the top image and the countdown text in the
 * root view, throwing at bind time if either is missing, and unbind clears both. It sets no
 * listeners, since StartActivity attaches its own click listener in initViews.
 */
package com.garledex.app.start;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class StartActivity_ViewBinding implements Unbinder {
  private StartActivity target;

  @UiThread
  public StartActivity_ViewBinding(StartActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StartActivity_ViewBinding(StartActivity target, View source) {
    this.target = target;

    target.mTopImage = Utils.findRequiredViewAsType(source, R.id.image_guid, "field 'mTopImage'", ImageView.class);
    target.text_second = Utils.findRequiredViewAsType(source, R.id.text_second, "field 'text_second'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartActivity target = this.target;
    // Unbinding twice throws, as the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopImage = null;
    target.text_second = null;
  }
}
