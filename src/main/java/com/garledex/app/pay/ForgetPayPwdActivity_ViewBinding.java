/*
 * Binds the views of ForgetPayPwdActivity with ButterKnife. The constructor looks up four
 * EditTexts, the agree image and the next button by id under the source view and writes them into
 * the activity's fields. It also routes clicks on the agree image, the next button and the
 * agreement text to target.onViewClick. The three clickable views are kept in fields so that
 * unbind can remove their listeners. unbind may run only once per binding.
 */
package com.garledex.app.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garledex.app.R;

public class ForgetPayPwdActivity_ViewBinding implements Unbinder {
  private ForgetPayPwdActivity target;

  private View agreeImgView;

  private View nextBtnView;

  private View agreementTextView;

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(ForgetPayPwdActivity target) {
    // Uses the window's decor view as the root, so each id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPayPwdActivity_ViewBinding(final ForgetPayPwdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has a different class, so a
    // layout mismatch fails at bind time instead of leaving a null field. The quoted description
    // is used in that error message.
    target.mCardCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_cardcode, "field 'mCardCodeEdit'", EditText.class);
    target.mNameEdit = Utils.findRequiredViewAsType(source, R.id.edit_name, "field 'mNameEdit'", EditText.class);
    target.mCertificatesCodeEdit = Utils.findRequiredViewAsType(source, R.id.edit_certificatesnum, "field 'mCertificatesCodeEdit'", EditText.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.edit_phonenum, "field 'mPhoneEdit'", EditText.class);
    // Looks the view up and casts it in two steps because the same view serves as both a field and
    // a click source.
    view = Utils.findRequiredView(source, R.id.img_agree, "field 'mAgreeImg' and method 'onViewClick'");
    target.mAgreeImg = Utils.castView(view, R.id.img_agree, "field 'mAgreeImg'", ImageView.class);
    // Kept so that unbind can detach the listener even though the activity's own field is cleared.
    agreeImgView = view;
    // ButterKnife's debouncing listener drops a click that arrives before the main loop re-enables
    // clicks, so a fast double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // All three views share one handler, so onViewClick must tell them apart by the clicked
        // view's id.
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next, "field 'mNextBtn' and method 'onViewClick'");
    target.mNextBtn = Utils.castView(view, R.id.btn_next, "field 'mNextBtn'", Button.class);
    nextBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // This view gets only a click binding and no activity field, so only the method is named.
    view = Utils.findRequiredView(source, R.id.text_agreement, "method 'onViewClick'");
    agreementTextView = view;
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
    ForgetPayPwdActivity target = this.target;
    // Makes unbinding one-shot: a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCardCodeEdit = null;
    target.mNameEdit = null;
    target.mCertificatesCodeEdit = null;
    target.mPhoneEdit = null;
    target.mAgreeImg = null;
    target.mNextBtn = null;

    // Removing the listeners drops the anonymous listeners that hold target, so the views no
    // longer reference the activity.
    agreeImgView.setOnClickListener(null);
    agreeImgView = null;
    nextBtnView.setOnClickListener(null);
    nextBtnView = null;
    agreementTextView.setOnClickListener(null);
    agreementTextView = null;
  }
}
