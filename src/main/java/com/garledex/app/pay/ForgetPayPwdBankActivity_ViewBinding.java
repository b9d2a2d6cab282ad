/*
 * Binds the refresh layout, card list and placeholder of ForgetPayPwdBankActivity by id into its
 * fields. unbind nulls them again and may run only once. No click listeners are set, so unbinding
 * only clears fields.
 */
package com.garledex.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wz.viphrm.frame.widget.place.PlaceView;

public class ForgetPayPwdBankActivity_ViewBinding implements Unbinder {
  private ForgetPayPwdBankActivity target;

  @UiThread
  public ForgetPayPwdBankActivity_ViewBinding(ForgetPayPwdBankActivity target) {
    // Uses the decor view as the root so every id is searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPwdBankActivity_ViewBinding(ForgetPayPwdBankActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or has the wrong class, so the activity never sees
    // these fields as null after binding.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.list_card, "field 'mListView'", ListView.class);
    target.mPlaceView = Utils.findRequiredViewAsType(source, R.id.placeview, "field 'mPlaceView'", PlaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgetPayPwdBankActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mListView = null;
    target.mPlaceView = null;
  }
}
