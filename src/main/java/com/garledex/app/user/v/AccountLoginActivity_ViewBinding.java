/*
 * Connects AccountLoginActivity's view fields to views in a root view and routes clicks on the
 * login button and the forget-password text to onViewClick. The constructor must run before the
 * activity touches its bound fields, and unbind reverses every assignment and listener.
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

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  private View viewBtnLogin;

  private View viewTextForget;

  @UiThread
  public AccountLoginActivity_ViewBinding(AccountLoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountLoginActivity_ViewBinding(final AccountLoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain each bound id with the declared widget class.
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneEdit'", EditText.class);
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPasswordEdit'", EditText.class);
    target.mPasswordBox = Utils.findRequiredViewAsType(source, R.id.box_password, "field 'mPasswordBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginBtn' and method 'onViewClick'");
    target.mLoginBtn = Utils.castView(view, R.id.btn_login, "field 'mLoginBtn'", Button.class);
    // The login button is both a field and a click target; the raw view is kept so unbind can
    // clear its listener.
    viewBtnLogin = view;
    // DebouncingOnClickListener suppresses a second click delivered before the first has been
    // handled, so one quick double tap runs onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.text_forget, "method 'onViewClick'");
    // The forget-password text has no field, only a click handler, so this reference exists only
    // for unbind.
    viewTextForget = view;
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
    AccountLoginActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mPasswordEdit = null;
    target.mPasswordBox = null;
    target.mLoginBtn = null;

    // Removing the listeners stops the views from holding references back to the activity.
    viewBtnLogin.setOnClickListener(null);
    viewBtnLogin = null;
    viewTextForget.setOnClickListener(null);
    viewTextForget = null;
  }
}
