/*
 * Connects CardListDialog's annotated fields and its onViewClick handler to views found in the
 * dialog's layout, and unbind undoes this. A missing required view makes binding fail with a
 * message that names the field or method.
 */
package com.garledex.app.pay.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CardListDialog_ViewBinding implements Unbinder {
  private CardListDialog target;

  private View viewSureBtn;

  private View viewClose;

  @UiThread
  public CardListDialog_ViewBinding(CardListDialog target) {
    // With no explicit root, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CardListDialog_ViewBinding(final CardListDialog target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_card, "field 'mListView'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_sure, "field 'mSureBtn' and method 'onViewClick'");
    target.mSureBtn = Utils.castView(view, R.id.btn_sure, "field 'mSureBtn'", Button.class);
    viewSureBtn = view;
    // Debouncing listeners ignore a click that arrives right after another, so one quick double
    // tap cannot confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // The close icon has no field. Only its click is bound, and its view is kept so unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CardListDialog target = this.target;
    // A second unbind throws. Clearing target first is what makes this check work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
    target.mSureBtn = null;

    viewSureBtn.setOnClickListener(null);
    viewSureBtn = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
