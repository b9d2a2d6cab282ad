/*
 * Connects LoginActivity's annotated fields and click method to the inflated views. The
 * constructor finds each required view by id, stores it in the activity's field where one exists,
 * and routes clicks from seven views to the single onViewClick, which switches on the view id. It
 * keeps a reference to each clickable view so that unbind can later detach every listener and null
 * the activity's fields. unbind may run only once.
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

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View getCodeView;
  private View loginView;
  private View closeView;
  private View registerView;
  private View agreementView;
  private View loginPwdView;
  private View privacyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so it only finds views after the activity's
    // content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field in the error thrown when the view is missing or has
    // another type.
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onViewClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener drops a repeat tap that arrives before the main thread re-enables
    // it, so a fast double tap on send-code reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onViewClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The checkbox and the edit fields get no click listener here; their listeners are attached in
    // LoginActivity.setActions.
    target.mAgreeCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_agreement, "field 'mAgreeCheckBox'", CheckBox.class);
    // Bound for clicks only, with no matching field on the activity.
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onViewClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_register, "method 'onViewClick'");
    registerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_agreement, "method 'onViewClick'");
    agreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_login_pwd, "method 'onViewClick'");
    loginPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_privacy, "method 'onViewClick'");
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.mGetCodeBtn = null;
    target.mLoginBtn = null;
    target.mAgreeCheckBox = null;

    // Removing the listeners breaks the link from each view back to the activity held by its
    // anonymous listener.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    registerView.setOnClickListener(null);
    registerView = null;
    agreementView.setOnClickListener(null);
    agreementView = null;
    loginPwdView.setOnClickListener(null);
    loginPwdView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
