/*
 * Finds the bill detail list view in the activity's layout and assigns it to mList. unbind clears
 * that field.
 */
package com.garledex.app.money.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class MoneyDetailListActivity_ViewBinding implements Unbinder {
  private MoneyDetailListActivity target;

  @UiThread
  public MoneyDetailListActivity_ViewBinding(MoneyDetailListActivity target) {
    // The decor view is the root for the lookup, and the lookup throws if mlist is absent.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MoneyDetailListActivity_ViewBinding(MoneyDetailListActivity target, View source) {
    this.target = target;

    target.mList = Utils.findRequiredViewAsType(source, R.id.mlist, "field 'mList'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MoneyDetailListActivity target = this.target;
    // Calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mList = null;
  }
}
