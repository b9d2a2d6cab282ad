/*
 * Attaches the four annotated fields of OldPayPwdCheckFragment to views found under a source view.
 * Clicks on the submit button are routed to the fragment's onViewClick. unbind reverses both steps
 * and may be called only once.
 */
package com.garledex.app.pay.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;
import com.wz.viphrm.frame.widget.edit.CustomerKeyboard;
import com.wz.viphrm.frame.widget.edit.PasswordEditText;

public class OldPayPwdCheckFragment_ViewBinding implements Unbinder {
  private OldPayPwdCheckFragment target;

  /**
   * Kept apart from target.mButton because unbind nulls the fragment's fields and still needs this
   * view to remove its listener.
   */
  private View btnPostView;

  @UiThread
  public OldPayPwdCheckFragment_ViewBinding(final OldPayPwdCheckFragment target, View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_input_password, "field 'mTextView'", TextView.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", PasswordEditText.class);
    // One lookup serves both the field and the click handler. castView then checks that the view
    // is a Button, so a wrong type fails here with the field named.
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'mButton' and method 'onViewClick'");
    target.mButton = Utils.castView(view, R.id.btn_post, "field 'mButton'", Button.class);
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The lookups don't depend on each other, so their order only decides which missing view gets
    // reported first.
    target.mCustomerKeyboard = Utils.findRequiredViewAsType(source, R.id.custom_key_board, "field 'mCustomerKeyboard'", CustomerKeyboard.class);
  }

  /**
   * Nulls target before anything else, so a second call throws IllegalStateException. Afterwards
   * all four view fields of the fragment are null.
   */
  @Override
  @CallSuper
  public void unbind() {
    OldPayPwdCheckFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mPasswordEditText = null;
    target.mButton = null;
    target.mCustomerKeyboard = null;

    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
