/*
 * Connects DateMoneyActivity's annotated fields to the views in its layout and routes clicks on
 * the two summary rows to onViewClicked. unbind reverses this.
 */
package com.garledex.app.money.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DateMoneyActivity_ViewBinding implements Unbinder {
  private DateMoneyActivity target;

  private View llTodayView;
  private View llMonthView;

  @UiThread
  public DateMoneyActivity_ViewBinding(DateMoneyActivity target) {
    // Uses the window's decor view as the root for every id lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DateMoneyActivity_ViewBinding(final DateMoneyActivity target, View source) {
    this.target = target;

    View view;
    // The required-view lookups throw if an id is absent from the layout. The quoted text names
    // the field in that error.
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvTodayMoney = Utils.findRequiredViewAsType(source, R.id.tv_today_money, "field 'tvTodayMoney'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_today, "field 'llToday' and method 'onViewClicked'");
    target.llToday = Utils.castView(view, R.id.ll_today, "field 'llToday'", LinearLayout.class);
    // The row view is kept so unbind can detach its click listener later.
    llTodayView = view;
    // Routes the click through a debouncing listener before onViewClicked, which adds its own
    // fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same pattern as the today row: a required lookup, a cast, a kept reference and a debounced
    // click to onViewClicked.
    target.tvMonthMoeny = Utils.findRequiredViewAsType(source, R.id.tv_month_moeny, "field 'tvMonthMoeny'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_month, "field 'llMonth' and method 'onViewClicked'");
    target.llMonth = Utils.castView(view, R.id.ll_month, "field 'llMonth'", LinearLayout.class);
    llMonthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.todatHint = Utils.findRequiredViewAsType(source, R.id.todat_hint, "field 'todatHint'", TextView.class);
    target.todayTodo = Utils.findRequiredViewAsType(source, R.id.today_todo, "field 'todayTodo'", TextView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DateMoneyActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMoney = null;
    target.tvTodayMoney = null;
    target.llToday = null;
    target.tvMonthMoeny = null;
    target.llMonth = null;
    target.todatHint = null;
    target.todayTodo = null;
    target.smartRefreshLayout = null;

    // Detaching the listeners drops their references to target, so the activity is not kept
    // reachable through the views.
    llTodayView.setOnClickListener(null);
    llTodayView = null;
    llMonthView.setOnClickListener(null);
    llMonthView = null;
  }
}
