/*
 * Binds the activity's views and clicks. Each field is looked up by id under the given root, cast
 * to its type, and fails at once if missing, and the three clickable views get debounced listeners
 * that all forward to onViewClick. unbind undoes this a single time: it nulls the fields and
 * removes the listeners, and a second call throws.
 */
package com.garledex.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners.
   */
  private View viewLayoutBank;

  private View viewBtnPost;

  private View viewBtnAll;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Uses the window's decor view as the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mBankImg = Utils.findRequiredViewAsType(source, R.id.img_bank, "field 'mBankImg'", ImageView.class);
    target.mBankNameText = Utils.findRequiredViewAsType(source, R.id.text_name_bank, "field 'mBankNameText'", TextView.class);
    target.mBankCodeText = Utils.findRequiredViewAsType(source, R.id.text_code_bank, "field 'mBankCodeText'", TextView.class);
    target.mMoneyTagText = Utils.findRequiredViewAsType(source, R.id.text_tag_money, "field 'mMoneyTagText'", TextView.class);
    target.mMoneyText = Utils.findRequiredViewAsType(source, R.id.text_money, "field 'mMoneyText'", EditText.class);
    target.mBalanceText = Utils.findRequiredViewAsType(source, R.id.text_balance, "field 'mBalanceText'", TextView.class);
    // The view is found and cast in two steps because the same instance also receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_all, "field 'mAllBtn' and method 'onViewClick'");
    target.mAllBtn = Utils.castView(view, R.id.btn_all, "field 'mAllBtn'", Button.class);
    viewBtnAll = view;
    // DebouncingOnClickListener drops a click that arrives while its shared enabled flag is still
    // off, until the re-enable posted to the main thread runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mErrText = Utils.findRequiredViewAsType(source, R.id.text_errmsg, "field 'mErrText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'mPostBtn' and method 'onViewClick'");
    target.mPostBtn = Utils.castView(view, R.id.btn_post, "field 'mPostBtn'", Button.class);
    viewBtnPost = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // This view is used only for its click, so no activity field is set for it.
    view = Utils.findRequiredView(source, R.id.layout_bank, "method 'onViewClick'");
    viewLayoutBank = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithDrawActivity target = this.target;
    // Clearing target first makes a repeated unbind fail fast instead of nulling twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mBankImg = null;
    target.mBankNameText = null;
    target.mBankCodeText = null;
    target.mMoneyTagText = null;
    target.mMoneyText = null;
    target.mBalanceText = null;
    target.mAllBtn = null;
    target.mErrText = null;
    target.mPostBtn = null;

    // Removing the listeners means the views stop referring to target through the anonymous
    // listeners.
    viewBtnAll.setOnClickListener(null);
    viewBtnAll = null;
    viewBtnPost.setOnClickListener(null);
    viewBtnPost = null;
    viewLayoutBank.setOnClickListener(null);
    viewLayoutBank = null;
  }
}
