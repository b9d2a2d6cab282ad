/*
 * Connects ForgetPasswordActivity's view fields to views in a root view and routes clicks on the
 * get-code and reset buttons to onViewClick. The constructor must run before the activity touches
 * its bound fields; unbind reverses each field assignment and listener and may be called only
 * once.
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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  private View viewBtnGetCode;

  private View viewBtnReset;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // The window's decor view is the search root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, so the
    // layout must contain every bound id with the declared widget class.
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phone, "field 'mPhoneEdit'", EditText.class);
    target.mCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_code, "field 'mCodeEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onViewClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
    // The get-code button is both a field and a click target; the raw view is kept so unbind can
    // clear its listener.
    viewBtnGetCode = view;
    // DebouncingOnClickListener suppresses a second click delivered before the first has been
    // handled, which keeps a quick double tap from starting two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mPasswordEdit = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'mPasswordEdit'", EditText.class);
    target.mPasswordBox = Utils.findRequiredViewAsType(source, R.id.box_password, "field 'mPasswordBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.btn_reset, "field 'mResetBtn' and method 'onViewClick'");
    target.mResetBtn = Utils.castView(view, R.id.btn_reset, "field 'mResetBtn'", Button.class);
    // Kept for unbind, like the get-code view above.
    viewBtnReset = view;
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
    ForgetPasswordActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhoneEdit = null;
    target.mCodeEdit = null;
    target.mGetCodeBtn = null;
    target.mPasswordEdit = null;
    target.mPasswordBox = null;
    target.mResetBtn = null;

    // Removing the listeners stops the buttons from holding references back to the activity.
    viewBtnGetCode.setOnClickListener(null);
    viewBtnGetCode = null;
    viewBtnReset.setOnClickListener(null);
    viewBtnReset = null;
  }
}
