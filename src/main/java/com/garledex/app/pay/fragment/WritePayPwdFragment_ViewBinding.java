/*
 * Connects WritePayPwdFragment's annotated fields to views inside source and routes clicks on
 * btn_post to onViewClick, then undoes all of it in unbind. The constructor needs the inflated
 * layout, since each required lookup fails when its id is missing.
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

public class WritePayPwdFragment_ViewBinding implements Unbinder {
  private WritePayPwdFragment target;

  /**
   * Holds btn_post so unbind can detach its click listener.
   */
  private View view2131296381;

  @UiThread
  public WritePayPwdFragment_ViewBinding(final WritePayPwdFragment target, View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.tv_input_password, "field 'mTextView'", TextView.class);
    target.mPasswordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'mPasswordEditText'", PasswordEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_post, "field 'mButton' and method 'onViewClick'");
    target.mButton = Utils.castView(view, R.id.btn_post, "field 'mButton'", Button.class);
    view2131296381 = view;
    // DebouncingOnClickListener drops rapid repeat clicks before forwarding to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mCustomerKeyboard = Utils.findRequiredViewAsType(source, R.id.custom_key_board, "field 'mCustomerKeyboard'", CustomerKeyboard.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WritePayPwdFragment target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the fragment from holding views after unbinding.
    target.mTextView = null;
    target.mPasswordEditText = null;
    target.mButton = null;
    target.mCustomerKeyboard = null;

    view2131296381.setOnClickListener(null);
    view2131296381 = null;
  }
}
