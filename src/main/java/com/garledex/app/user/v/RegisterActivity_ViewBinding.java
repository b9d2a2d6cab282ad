/*
 * Connects RegisterActivity's annotated fields and click handler to the views of its layout. The
 * constructor looks up each required view by id, stores it in the activity, and wires the four
 * clickable views to onViewClick through debouncing listeners. It keeps those four views so unbind
 * can detach them, and unbind clears every reference and may run only once.
 */
package com.garledex.app.user.v;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View viewGetCode;

  private View viewRegister;

  private View viewAgreement;

  private View viewPrivacy;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Uses the window's decor view as the lookup root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mCodeEdit'", EditText.class);
    // A missing id makes the lookup throw with a message naming the field and method, instead of
    // leaving the field null.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onViewClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
    viewGetCode = view;
    // The debouncing listener ignores further clicks until the main thread has processed its
    // posted reset, so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPasswordEdit'", EditText.class);
    target.mPasswordBox = Utils.findRequiredViewAsType(source, R.id.box_password, "field 'mPasswordBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_register, "field 'mRegisterBtn' and method 'onViewClick'");
    target.mRegisterBtn = Utils.castView(view, R.id.btn_register, "field 'mRegisterBtn'", Button.class);
    viewRegister = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mAgreeCheckBox'", CheckBox.class);
    // The agreement layout and privacy text are only click targets and have no field in the
    // activity.
    view = Utils.findRequiredView(source, R.id.layout_agreement, "method 'onViewClick'");
    viewAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_privacy, "method 'onViewClick'");
    viewPrivacy = view;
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
    RegisterActivity target = this.target;
    // Because target is cleared right after this check, a second unbind throws here instead of
    // touching views already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.mGetCodeBtn = null;
    target.mPasswordEdit = null;
    target.mPasswordBox = null;
    target.mRegisterBtn = null;
    target.mAgreeCheckBox = null;

    // Removing the listeners stops the views from holding the activity through their click
    // callbacks.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewRegister.setOnClickListener(null);
    viewRegister = null;
    viewAgreement.setOnClickListener(null);
    viewAgreement = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
