/*
 * Binds MineFragment's views and click handling to a layout view passed in as source. The
 * constructor looks up nine views into the fragment's fields, then attaches a listener to ten more
 * views that all forward to onViewClicked, and keeps each of those ten in a field. unbind reverses
 * this: it nulls the fragment's fields, removes each listener and forgets the views, and it may
 * run only once per instance.
 */
package com.garledex.app.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a second unbind call is detected.
   */
  private MineFragment target;

  /**
   * The ten View fields below each keep one clicked view only so that unbind can later remove its
   * listener.
   */
  private View view2131296709;

  private View view2131296765;

  private View view2131296764;

  private View view2131296768;

  private View view2131296772;

  private View view2131296767;

  private View view2131296771;

  private View view2131296750;

  private View view2131296753;

  private View view2131296766;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type, so the layout must contain all of these ids.
    target.mineIcon = Utils.findRequiredViewAsType(source, R.id.iv_photo, "field 'mineIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.tvAuthor = Utils.findRequiredViewAsType(source, R.id.tv_author, "field 'tvAuthor'", TextView.class);
    target.tvSignNo = Utils.findRequiredViewAsType(source, R.id.tv_sign_no, "field 'tvSignNo'", TextView.class);
    target.showNew = Utils.findRequiredViewAsType(source, R.id.show_new, "field 'showNew'", ImageView.class);
    target.collectionVoucherAmount = Utils.findRequiredViewAsType(source, R.id.collection_voucher_amount, "field 'collectionVoucherAmount'", TextView.class);
    target.moneyBagTips = Utils.findRequiredViewAsType(source, R.id.moneyBagTips, "field 'moneyBagTips'", ImageView.class);
    target.moneyBagNum = Utils.findRequiredViewAsType(source, R.id.moneyBagNum, "field 'moneyBagNum'", TextView.class);
    // The same pattern repeats for each click id; the method string is used only in the failure
    // message.
    view = Utils.findRequiredView(source, R.id.layout_photo, "method 'onViewClicked'");
    view2131296709 = view;
    // DebouncingOnClickListener filters a quick repeat click before doClick runs, and doClick
    // passes the clicked view so that onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_insurance, "method 'onViewClicked'");
    view2131296765 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_my_contrat, "method 'onViewClicked'");
    view2131296764 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_require, "method 'onViewClicked'");
    view2131296768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_submit, "method 'onViewClicked'");
    view2131296772 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_question, "method 'onViewClicked'");
    view2131296767 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_rule, "method 'onViewClicked'");
    view2131296771 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_call, "method 'onViewClicked'");
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_collection_voucher, "method 'onViewClicked'");
    view2131296753 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_platform_reward, "method 'onViewClicked'");
    view2131296766 = view;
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
    MineFragment target = this.target;
    // A second call throws because target was cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled so the fragment holds no views once its layout is gone.
    target.mineIcon = null;
    target.tvName = null;
    target.tvPhone = null;
    target.tvAuthor = null;
    target.tvSignNo = null;
    target.showNew = null;
    target.collectionVoucherAmount = null;
    target.moneyBagTips = null;
    target.moneyBagNum = null;

    // Each listener is removed before its reference is dropped, since the listener captures target
    // and would otherwise keep it reachable from the view.
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296765.setOnClickListener(null);
    view2131296765 = null;
    view2131296764.setOnClickListener(null);
    view2131296764 = null;
    view2131296768.setOnClickListener(null);
    view2131296768 = null;
    view2131296772.setOnClickListener(null);
    view2131296772 = null;
    view2131296767.setOnClickListener(null);
    view2131296767 = null;
    view2131296771.setOnClickListener(null);
    view2131296771 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296753.setOnClickListener(null);
    view2131296753 = null;
    view2131296766.setOnClickListener(null);
    view2131296766 = null;
  }
}
