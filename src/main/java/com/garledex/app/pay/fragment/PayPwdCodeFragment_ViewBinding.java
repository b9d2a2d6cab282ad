/*
 * Wires PayPwdCodeFragment to its layout. Two display fields are looked up by id and three
 * clickable views are also stored on the fragment. The agreement text is clickable but never
 * stored on the fragment. Every click goes to onViewClick, and unbind clears the fragment fields
 * and listeners in one pass and rejects a second call.
 */
package com.garledex.app.pay.fragment;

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

public class PayPwdCodeFragment_ViewBinding implements Unbinder {
  private PayPwdCodeFragment target;

  /**
   * Each of these fields mirrors a clickable view so unbind can remove its listener after it has
   * already nulled the fragment's own copy.
   */
  private View getCodeBtnView;

  private View verificationBtnView;

  private View agreeImgView;

  private View agreementTextView;

  @UiThread
  public PayPwdCodeFragment_ViewBinding(final PayPwdCodeFragment target, View source) {
    this.target = target;

    View view;
    target.mTipsText = Utils.findRequiredViewAsType(source, R.id.text_tips, "field 'mTipsText'", TextView.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mCodeEdit'", EditText.class);
    // One lookup serves both the field and the handler, and castView checks that the view is a
    // Button, naming the field on failure.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onViewClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
    getCodeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_verification, "field 'mVerificationBtn' and method 'onViewClick'");
    target.mVerificationBtn = Utils.castView(view, R.id.btn_verification, "field 'mVerificationBtn'", Button.class);
    verificationBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_agree, "field 'mAgreeImg' and method 'onViewClick'");
    target.mAgreeImg = Utils.castView(view, R.id.img_agree, "field 'mAgreeImg'", ImageView.class);
    agreeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The agreement text has no fragment field, so agreementTextView is the only reference to it
    // that this class keeps.
    view = Utils.findRequiredView(source, R.id.text_agreement, "method 'onViewClick'");
    agreementTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  /**
   * Clears target first, so a second call throws IllegalStateException. The fragment's five view
   * fields are null afterwards.
   */
  @Override
  @CallSuper
  public void unbind() {
    PayPwdCodeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsText = null;
    target.mCodeEdit = null;
    target.mGetCodeBtn = null;
    target.mVerificationBtn = null;
    target.mAgreeImg = null;

    // Listeners are detached through the binding's own references, which is why nulling the
    // fragment fields above doesn't get in the way.
    getCodeBtnView.setOnClickListener(null);
    getCodeBtnView = null;
    verificationBtnView.setOnClickListener(null);
    verificationBtnView = null;
    agreeImgView.setOnClickListener(null);
    agreeImgView = null;
    agreementTextView.setOnClickListener(null);
    agreementTextView = null;
  }
}
