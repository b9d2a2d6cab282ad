/*
 * Binds LogoutActivity's button and message text from the decor view or a given root, and sends
 * the button's debounced clicks to onViewClick. unbind, allowed only once, nulls both activity
 * fields and removes the click listener, so the view no longer refers to the activity.
 */
package com.garledex.app.user.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class LogoutActivity_ViewBinding implements Unbinder {
  private LogoutActivity target;

  private View outView;

  @UiThread
  public LogoutActivity_ViewBinding(LogoutActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LogoutActivity_ViewBinding(final LogoutActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the mOutButton field and the click binding; castView checks that the
    // view is a Button.
    view = Utils.findRequiredView(source, R.id.pop_reward_go, "field 'mOutButton' and method 'onViewClick'");
    target.mOutButton = Utils.castView(view, R.id.pop_reward_go, "field 'mOutButton'", Button.class);
    outView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mMessageText = Utils.findRequiredViewAsType(source, R.id.text_alert, "field 'mMessageText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LogoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mOutButton = null;
    target.mMessageText = null;

    outView.setOnClickListener(null);
    outView = null;
  }
}
